/*
 * Adds Hilt wiring to RoomsFormsDetailsFragment on top of BaseFragmentVM. On attach it wraps the
 * host context and builds the fragment component once, then casts that component to the fragment's
 * injector type. The component manager is created lazily and shared by generatedComponent and
 * componentManager. getContext and onGetLayoutInflater both hand out the same kind of Hilt context
 * wrapper, and the ViewModel factory is wrapped by DefaultViewModelFactories.
 */
package com.branelor.forms.ui.details;

import detailsinjection.RoomsFormsDetailsFragmentGeneratedInjector;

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

public abstract class Hilt_RoomsFormsDetailsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Volatile so the unsynchronized first null check in generatedComponent sees a manager that
     * another thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first attach so that re-attaching the same instance never repeats the injector
     * lookup.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // A repeat attach passes only if the stored wrapper still resolves to this same activity,
        // because the wrapper built on the first attach is kept and reused.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            RoomsFormsDetailsFragmentGeneratedInjector roomsFormsDetailsFragmentGeneratedInjector = (RoomsFormsDetailsFragmentGeneratedInjector) generatedComponent();
            RoomsFormsDetailsFragment roomsFormsDetailsFragment = (RoomsFormsDetailsFragment) this;
            // getClass only dereferences the injector, so a null component throws here. The two
            // casts above fail if the component or this instance has another runtime type.
            roomsFormsDetailsFragmentGeneratedInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            RoomsFormsDetailsFragmentGeneratedInjector roomsFormsDetailsFragmentGeneratedInjector = (RoomsFormsDetailsFragmentGeneratedInjector) generatedComponent();
            RoomsFormsDetailsFragment roomsFormsDetailsFragment = (RoomsFormsDetailsFragment) this;
            roomsFormsDetailsFragmentGeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper around its own context, so views inflated for this
        // fragment get a context tied to the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Called only for its side effect of creating componentManager when it is still null.
        generatedComponent();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, together with the wrapper. When it is true, getContext keeps
            // returning the wrapper even after super.getContext() becomes null.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, the method returns null rather than a wrapper
        // around nothing. Otherwise the cached wrapper is created if needed and returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.componentContext;
    }
}
