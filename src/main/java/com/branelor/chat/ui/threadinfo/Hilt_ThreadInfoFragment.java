/*
 * Gives the thread info fragment its Hilt plumbing. On first attach it builds a context wrapper
 * and, through a lazily created FragmentComponentManager, the fragment component. getContext and
 * onGetLayoutInflater hand out that wrapper so that views and lookups reach the component, and the
 * view-model factory is routed through Hilt. initializeComponentContext must run before getContext
 * can return the wrapper, and both onAttach overloads call it.
 */
package com.branelor.chat.ui.threadinfo;

import app.chat.ui.ThreadInfoFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for the thread info fragment's dependency wiring (what Hilt generates for an
 * {@code @AndroidEntryPoint} Fragment): its view models come from the view-model component.
 */
public abstract class Hilt_ThreadInfoFragment extends Fragment implements GeneratedComponentManagerHolder {

    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Keeps injection to one per instance. AndroidX Fragment's onAttach(Context) also calls
     * onAttach(Activity) when the host is an activity, so both overrides run on one attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = this.componentManager;
        // The cached wrapper belongs to the first activity, so attaching the same instance to
        // another activity fails here instead of using a stale context.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Nothing is injected; only the casts and the null check remain.
            ThreadInfoFragmentComponent component = (ThreadInfoFragmentComponent) generatedComponent();
            ThreadInfoFragment fragment = (ThreadInfoFragment) this;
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
            ThreadInfoFragmentComponent component = (ThreadInfoFragmentComponent) generatedComponent();
            ThreadInfoFragment fragment = (ThreadInfoFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check under the lock stops two threads from each creating a manager.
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
        // Hilt's factory serves the view models it knows and falls back to the default factory
        // passed here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once detached, super's context is null and so is the result, unless the fix is disabled;
        // in that case a wrapper built earlier is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }
}
