/*
 * Provides Hilt member wiring for ESignatureDisclosureAgreementFragment over BaseFragment. Both
 * onAttach overloads wrap the attached context and fetch the fragment component exactly once,
 * casting it to the fragment's injector type. A single lazily created FragmentComponentManager
 * backs generatedComponent and componentManager. The cached context wrapper is what getContext
 * returns and what the cloned layout inflater uses, and view models get a Hilt-aware default
 * factory.
 */
package com.branelor.forms.ui.details.answeroptions;

import disclosure.ESignatureDisclosureAgreementFragmentGeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ESignatureDisclosureAgreementFragment<LayoutBinding extends ViewDataBinding> extends BaseFragment<LayoutBinding> implements GeneratedComponentManagerHolder {
    /**
     * Created once by initContext and reused for every later getContext call and attach check.
     */
    public ContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Read without the lock on the fast path in generatedComponent, so it must be volatile to
     * publish a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards the injector lookup so that it happens on the first attach only.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // A previously built wrapper must belong to the activity now attaching. Attaching to a
        // different activity throws IllegalStateException, since the old wrapper would otherwise
        // stay in use.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            ESignatureDisclosureAgreementFragmentGeneratedInjector eSignatureDisclosureAgreementFragmentGeneratedInjector = (ESignatureDisclosureAgreementFragmentGeneratedInjector) generatedComponent();
            ESignatureDisclosureAgreementFragment eSignatureDisclosureAgreementFragment = (ESignatureDisclosureAgreementFragment) this;
            // The casts check the component's and the fragment's runtime types, and getClass
            // throws if the component is null.
            eSignatureDisclosureAgreementFragmentGeneratedInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload skips the activity comparison and goes straight to building the wrapper
        // and running the one-time lookup.
        initContext();
        if (!this.injected) {
            this.injected = true;
            ESignatureDisclosureAgreementFragmentGeneratedInjector eSignatureDisclosureAgreementFragmentGeneratedInjector = (ESignatureDisclosureAgreementFragmentGeneratedInjector) generatedComponent();
            ESignatureDisclosureAgreementFragment eSignatureDisclosureAgreementFragment = (ESignatureDisclosureAgreementFragment) this;
            eSignatureDisclosureAgreementFragmentGeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater receive a context wrapper bound to this fragment
        // rather than the plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller that finds the field null builds the
        // manager, and later callers skip the lock.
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
        // Forces lazy creation so the returned field is never null.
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
            // The flag is captured when the wrapper is first built and decides whether getContext
            // may still return the wrapper after super.getContext() turns null.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is false. In every other
        // case it returns the single cached wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.componentContext;
    }
}
