package com.branelor.imageeditor;

import usecases.SendMessageUseCase;

import factoryproviders.ViewModelFactoryProvider;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import appcomponents.GeneratedActivityComponent;

import com.branelor.core.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import contextlisteners.OnContextAvailableListenerImpl;

import java.util.Map;
import java.util.Objects;

import hiltchecks.CloseableKt;

import factorydelegates.ViewModelFactoryDelegate;

import hiltviewmodel.HiltViewModelEntryPoint;
import hiltviewmodel.HiltViewModelFactory;
import hiltviewmodel.ViewModelFactoryImpl;

import hiltcomponents.GeneratedComponentManager;

/**
 * Hilt base activity: creates the component lazily and keeps a saved-state holder tied to the
 * retained component.
 */
public abstract class Hilt_ImageEditorActivity<LayoutBinding extends ViewDataBinding> extends BaseActivity<LayoutBinding> implements GeneratedComponentManager {
    public SavedStateHandleHolder componentManagerState;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ImageEditorActivity() {
        // The listener runs when the context becomes available, before onCreate.
        addOnContextAvailableListener(new OnContextAvailableListenerImpl(this, 2));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field, so only one ActivityComponentManager ever
        // exists per activity.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        ViewModelFactoryProvider factoryProvider = ((GeneratedActivityComponent) CloseableKt.fromActivity(this, HiltViewModelEntryPoint.class)).viewModelFactoryProvider();
        // Wraps the default factory so Hilt view models are built from the component's key map.
        // Other view models fall through to the default.
        return new HiltViewModelFactory((Map) factoryProvider.viewModelKeys, Objects.requireNonNull(defaultViewModelProviderFactory), (ViewModelFactoryDelegate) factoryProvider.factoryDelegate);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a Hilt application there is no component, so the retained state is not set up.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        ActivityRetainedComponentManager retainedComponentManager = componentManager().C;
        ComponentActivity activity = retainedComponentManager.z;
        // The holder comes from a ViewModel that survives configuration changes, so its state
        // outlives this activity instance.
        SavedStateHandleHolder componentManagerState = ((ActivityRetainedComponentManager.ActivityRetainedComponentViewModel) new SendMessageUseCase(activity, new ViewModelFactoryImpl(1, retainedComponentManager, retainedComponentManager.A)).get(ActivityRetainedComponentManager.ActivityRetainedComponentViewModel.class)).D;
        this.componentManagerState = componentManagerState;
        // Creation extras are filled in only if they are still empty, keeping values from an
        // earlier instance.
        if (componentManagerState.a == null) {
            componentManagerState.a = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.componentManagerState;
        if (savedStateHandleHolder != null) {
            // The extras are cleared on destroy so the retained holder does not keep references
            // from this destroyed activity.
            savedStateHandleHolder.a = null;
        }
    }
}
