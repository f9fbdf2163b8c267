/*
 * Attaches MessagesThreadFragment to its own dependency component. On attach it wraps the host
 * context in a ContextWrapper bound to this fragment and looks up the component once. getContext
 * and the layout inflater then hand out wrappers, so code using them can reach that component. One
 * FragmentComponentManager, built lazily under componentLock, serves every generatedComponent
 * call.
 */
package com.branelor.chat.ui;

import app.chat.ui.MessagesThreadFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MessagesThreadFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManagerHolder {

    /**
     * Wrapped host context. It stays null until the first attach, is set once by
     * initializeComponentContext, and is what getContext returns.
     */
    public ContextWrapper componentManager;
    /**
     * Captured together with the wrapper. When true, getContext keeps returning the wrapper even
     * after the host context is gone.
     */
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Makes the component lookup run once, whichever onAttach overload fires first.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = this.componentManager;
        // A fragment that already holds a wrapper may only re-attach to that wrapper's activity.
        // Any other activity makes checkState throw with this message.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Nothing is injected; only the casts and the null check remain.
            MessagesThreadFragmentComponent component = (MessagesThreadFragmentComponent) generatedComponent();
            MessagesThreadFragment fragment = (MessagesThreadFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Nothing is injected; only the casts and the null check remain.
            MessagesThreadFragmentComponent component = (MessagesThreadFragmentComponent) generatedComponent();
            MessagesThreadFragment fragment = (MessagesThreadFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a fragment-bound wrapper lets views inflated here reach this
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field. Only the first caller takes the lock and
        // builds the manager; later calls read the cached one without locking.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            // Both values come from the current host context, so this must follow super.onAttach.
            // Later calls keep the first result.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() is null, so with the flag false this returns
        // null. With the flag true, the old wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }
}
