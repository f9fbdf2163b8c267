/*
 * Adds Hilt activity injection to BaseActivity. A context-available listener registered in the
 * constructor injects the activity once through its generated component, and the component manager
 * is built lazily under a lock. onCreate fetches the SavedStateHandleHolder from that manager and
 * fills its extras when they are invalid, and onDestroy clears it.
 */
package com.branelor.imageeditor;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ImageEditorActivity<LayoutBinding extends ViewDataBinding> extends BaseActivity<LayoutBinding> implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder componentManagerState;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ImageEditorActivity() {
        // Registered in the constructor so that injection runs when androidx dispatches context
        // availability during creation, before anything in onCreate that follows.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked with a volatile field, so only one ActivityComponentManager is created
        // even if threads race.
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

    protected void inject() {
        // The flag makes any second call return without injecting again.
        if (!injected) {
            injected = true;
            ((ImageEditorActivity_GeneratedInjector) generatedComponent()).injectImageEditorActivity(UnsafeCasts.<ImageEditorActivity>unsafeCast(this));
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models are built from the component's key map; others fall through to the
        // default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without an application that holds Hilt components, the holder is never fetched,
        // componentManagerState stays null and onDestroy skips clearing it.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        SavedStateHandleHolder componentManagerState = componentManager().getSavedStateHandleHolder();
        this.componentManagerState = componentManagerState;
        // Extras are set only when the holder reports itself invalid, using the activity's default
        // view model creation extras.
        if (componentManagerState.isInvalid()) {
            componentManagerState.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.componentManagerState;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
