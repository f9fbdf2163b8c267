package window

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

/**
 * The activity-retained component's lifecycle (ServiceProvider group 0). The component hands out
 * [lifecycle] as its ActivityRetainedLifecycle; Hilt's retained view model casts it to
 * RetainedLifecycleImpl to dispatch onCleared.
 */
class WindowManagerProvider {
    /**
     * Built once per provider, so every holder of it gets the same onCleared dispatch.
     */
    val lifecycle = RetainedLifecycleImpl()
}
