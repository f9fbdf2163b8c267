/*
 * Holds one activity together with the app and activity-retained components it was built under,
 * and serves Hilt's activity-level entry points. The Builder is given the activity first, then
 * build() creates the component. From it the activity gets its view model factory, and fragments
 * get a builder that carries all three scopes. injectMainActivity fills MainActivity's fields from
 * the app component.
 */
package app.di

import android.app.Activity
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.MainActivity_GeneratedInjector
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.imageeditor.ImageEditorActivity_GeneratedInjector
import component.ComponentImplBase
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import permissions.PermissionsManager

/**
 * The activity component (Hilt's ActivityCImpl): hands the activity its view model factory, builds
 * the fragment components and injects MainActivity's fields.
 */
class ActivityCImpl(
    val appComponent: ComponentBundle,
    val activityRetainedComponent: ActivityRetainedCImpl,
    val activity: Activity
) : ComponentImplBase(),
    ActivityComponent,
    GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    MainActivity_GeneratedInjector,
    ImageEditorActivity_GeneratedInjector {

    /**
     * Each call builds a new factory from the app-wide view model keys and a fresh
     * ComponentImpl.Builder over the app component.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ComponentImpl.VIEW_MODEL_KEYS,
            ComponentImpl.Builder(appComponent)
        )

    /**
     * Each fragment builder gets this component as its parent, so fragments of the same activity
     * share it.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        FragmentCImpl.Builder(appComponent, activityRetainedComponent, this)

    override fun injectMainActivity(mainActivity: MainActivity) {
        // The badges notifier and push manager come from singleton providers, so every
        // MainActivity shares them; the permissions manager is new for each injection.
        mainActivity.badgesNotifier = appComponent.badgesNotifierProvider.get()
        mainActivity.pushManager = appComponent.pushManagerProvider.get()
        mainActivity.permissionsManager = PermissionsManager()
    }

    /** The image editor has no @Inject fields. */
    override fun injectImageEditorActivity(imageEditorActivity: ImageEditorActivity) = Unit

    /** Hilt's ActivityCBuilder. */
    class Builder(
        private val appComponent: ComponentBundle,
        private val activityRetainedComponent: ActivityRetainedCImpl
    ) : ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        /**
         * build() throws IllegalStateException naming Activity when activity() was not called
         * first.
         */
        override fun build(): ActivityComponent {
            val activity = checkNotNull(activity) { "${Activity::class.java.canonicalName} must be set" }
            return ActivityCImpl(appComponent, activityRetainedComponent, activity)
        }
    }
}
