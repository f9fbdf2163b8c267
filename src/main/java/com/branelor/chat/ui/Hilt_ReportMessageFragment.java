/*
 * Links ReportMessageFragment to its per-fragment dependency component. The first attach wraps the
 * host context in a ContextWrapper bound to this fragment and asks for the component once.
 * getContext and the inflater pass on such wrappers for later lookups. Unlike its sibling classes,
 * generatedComponent here holds the lazy, lock-guarded creation of the FragmentComponentManager,
 * and componentManager reaches the manager by calling it.
 */
package com.branelor.chat.ui;

import app.chat.ui.ReportMessageFragmentComponent;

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

public abstract class Hilt_ReportMessageFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManagerHolder {

    /**
     * Host context wrapped for this fragment. It is null before the first attach and is handed out
     * by getContext.
     */
    public ContextWrapper componentManager;
    /**
     * Taken from the host context with the wrapper. When true, getContext skips returning null for
     * a detached fragment.
     */
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked null check in generatedComponent sees a complete manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Raised before the lookup so it happens once across both onAttach overloads.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = this.componentManager;
        // A fragment whose wrapper already exists may not attach to a different activity. Such a
        // call throws here with the given message.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Nothing is injected; only the casts and the null check remain.
            ReportMessageFragmentComponent component = (ReportMessageFragmentComponent) generatedComponent();
            ReportMessageFragment fragment = (ReportMessageFragment) this;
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
            ReportMessageFragmentComponent component = (ReportMessageFragmentComponent) generatedComponent();
            ReportMessageFragment fragment = (ReportMessageFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this cloned inflater resolve dependencies through this fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // generatedComponent() makes the manager on first use.
        generatedComponent();
        return this.generatedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the first caller builds the manager under componentLock, and
        // later callers skip the lock.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            // Depends on the host context set by super.onAttach. Once the wrapper exists, further
            // calls change nothing.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: detached with the flag false gives null. Detached with the flag true gives the
        // wrapper from the last attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }
}
