/*
 * Hooks MessagesThreadAttachmentsFragment, built on ViewModelFragment, into its own dependency
 * component. When first attached it wraps the host context in a ContextWrapper tied to this
 * fragment and fetches the component once. getContext and onGetLayoutInflater return such
 * wrappers, so anything resolved through them reaches that component. generatedComponent owns the
 * lazy, lock-guarded creation of the shared FragmentComponentManager, and componentManager gets
 * the manager only by calling it.
 */
package com.branelor.chat.ui.attachments;

import app.chat.attachments.MessagesThreadAttachmentsFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;
import com.branelor.core.ui.ViewModelFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MessagesThreadAttachmentsFragment<LayoutBinding extends ViewDataBinding> extends ViewModelFragment<LayoutBinding> implements GeneratedComponentManagerHolder {

    /**
     * Holds the wrapped host context once attached. getContext returns it, and
     * initializeComponentContext fills it only while it is null.
     */
    public ContextWrapper componentManager;
    /**
     * Fixed at wrapper creation. When true, getContext keeps giving out the wrapper after the host
     * context becomes null.
     */
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    /**
     * Volatile so threads reading it outside componentLock never see a half-constructed manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Checked and set before the lookup, so the component is requested only on the first onAttach
     * call.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = this.componentManager;
        // Attaching again to an activity other than the one inside the existing wrapper makes
        // checkState throw IllegalStateException. The first attach, with no wrapper yet, always
        // passes.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Nothing is injected; only the casts and the null check remain.
            MessagesThreadAttachmentsFragmentComponent component = (MessagesThreadAttachmentsFragmentComponent) generatedComponent();
            MessagesThreadAttachmentsFragment fragment = (MessagesThreadAttachmentsFragment) this;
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
            MessagesThreadAttachmentsFragmentComponent component = (MessagesThreadAttachmentsFragmentComponent) generatedComponent();
            MessagesThreadAttachmentsFragment fragment = (MessagesThreadAttachmentsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's fragment-bound context lets views inflated for this fragment reach its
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
        // Only the first caller to see null enters the lock and creates the manager. The inner
        // check stops a concurrent second creation.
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
            // Uses super.getContext(), so it must run after super.onAttach. Later calls leave the
            // first wrapper and flag in place.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: once detached, super.getContext() is null. The flag false makes this return
        // null; the flag true makes it return the earlier wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }
}
