/*
 * Gives the voice recorder bottom sheet Hilt support. onAttach wraps the attach context in a
 * fragment-bound wrapper, then injects through RecordAudioMessageFragment_GeneratedInjector once
 * per instance. The component comes from a FragmentComponentManager created lazily by
 * double-checked locking. getContext reuses the wrapper, and the cloned layout inflater gets its
 * own fragment-bound wrapper. View models come from Hilt's fragment factory layered over the
 * superclass default.
 */
package com.branelor.chat.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for the voice recorder sheet's dependency wiring: attach (which sets its @Inject fields),
 * inflater, context and view-model factory handling of a Hilt bottom sheet.
 */
public abstract class Hilt_RecordAudioMessageFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Created on the first attach and kept for the instance, so later attaches reuse the first
     * context's wrapper.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Guards only the lazy creation of generatedComponentManager.
     */
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initializeComponentContext, so a null value means this is the first
        // attach.
        ContextWrapper manager = this.componentManager;
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Injection runs after the wrapper exists and at most once per instance.
        if (!injected) {
            injected = true;
            ((RecordAudioMessageFragment_GeneratedInjector) generatedComponent()).injectRecordAudioMessageFragment((RecordAudioMessageFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((RecordAudioMessageFragment_GeneratedInjector) generatedComponent()).injectRecordAudioMessageFragment((RecordAudioMessageFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked read avoids locking once the manager exists. The second check inside the
        // lock stops two threads from each creating one.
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
        // The superclass factory remains the fallback that Hilt's factory wraps.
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
        // With the fix on, a detached sheet reports no context even though the wrapper is still
        // cached.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }
}
