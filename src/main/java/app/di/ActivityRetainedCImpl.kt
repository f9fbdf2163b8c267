/*
 * Sits between the app component and each activity component for as long as the activity's
 * retained state lives, and keeps the saved-state holder it was built with. Its
 * ActivityRetainedLifecycle is read from the object its one DoubleCheck provider builds.
 * activityComponentBuilder hands every new activity component this same retained component, so
 * recreated activities share it.
 */
package app.di

import component.ComponentImplBase
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider
import window.WindowManagerProvider

/**
 * The activity-retained component (Hilt's ActivityRetainedCImpl): lives as long as the activity's
 * retained view model and holds its one lifecycle, ServiceProvider group 0.
 */
class ActivityRetainedCImpl(
    val appComponent: ComponentBundle,
    val savedStateHandleHolder: SavedStateHandleHolder
) : ComponentImplBase(),
    ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * DoubleCheck makes the ServiceProvider run once per retained component, so every
     * getActivityRetainedLifecycle call sees the same object.
     */
    val windowManagerProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(appComponent, this, 0, 0))

    /**
     * The provider is typed Any; a value that is not a WindowManagerProvider throws
     * ClassCastException here.
     */
    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
        (windowManagerProvider.get() as WindowManagerProvider).lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityCImpl.Builder(appComponent, this)

    /** Hilt's ActivityRetainedCBuilder. */
    class Builder(private val appComponent: ComponentBundle) : ActivityRetainedComponentBuilder {
        private var savedStateHandleHolder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
            savedStateHandleHolder = holder
            return this
        }

        override fun build(): ActivityRetainedComponent {
            // build() throws IllegalStateException when savedStateHandleHolder() was not called
            // first.
            val holder = checkNotNull(savedStateHandleHolder) { "${SavedStateHandleHolder::class.java.canonicalName} must be set" }
            return ActivityRetainedCImpl(appComponent, holder)
        }
    }
}
