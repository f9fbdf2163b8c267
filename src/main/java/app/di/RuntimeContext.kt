/*
 * Holds the app-wide dependency component and gives WorkManager a worker factory that builds
 * workers from it. The component is not built at startup: the ApplicationComponentManager supplier
 * runs when generatedComponent() is first called. WorkManager reads the factory through
 * workManagerConfiguration. The factory casts the component to ComponentBundle and picks the
 * worker to build by its class name.
 */
package app.di

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import announcements.MarkAnnouncementsAsSeenUseCase
import com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker
import com.branelor.chat.ui.worker.MessageThreadWorker
import kotlinx.coroutines.Dispatchers
import app.notifications.preferences.ConstantHolder
import common.AttachmentMapper
import counter.CounterSource
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import mapper.StaffMapper
import push.MimeTypeHelper

/**
 * The Application (Hilt_App and App in one): owns the singleton component, created on first use
 * by [componentManager]'s supplier with the application context module and the stateless modules.
 */
class RuntimeContext : Application(), GeneratedComponentManagerHolder, Configuration.Provider {

    /**
     * The supplier captures this Application, so the context module wraps the application itself;
     * the manager keeps the component it builds and hands out that same instance afterwards.
     */
    private val componentManager = ApplicationComponentManager {
        ComponentBundle(
            AttachmentMapper(),
            ApplicationContextModule(this),
            MimeTypeHelper(),
            AttachmentMapper(),
            AttachmentMapper(),
            AttachmentMapper(),
            AttachmentMapper(),
            AttachmentMapper(),
            AttachmentMapper(),
            MimeTypeHelper(),
            ConstantHolder(21),
            StaffMapper(),
            AttachmentMapper(),
            MimeTypeHelper(),
            ConstantHolder(24),
            StaffMapper(),
            StaffMapper(),
            MimeTypeHelper(),
            ConstantHolder(29),
            CounterSource(0),
            AttachmentMapper(),
            ConstantHolder(25)
        )
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    /**
     * Each call returns the one component held by the manager, building it on the first call.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** WorkManager builds the app's workers with their dependencies (Hilt's HiltWorkerFactory). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    private val workerFactory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
            // If nothing has touched the component yet, this call builds it; the cast relies on
            // the supplier above returning a ComponentBundle.
            val component = generatedComponent() as ComponentBundle
            // Workers are matched by fully qualified class name, the string WorkManager keeps for
            // an enqueued request; any other name returns null, which lets WorkManager's default
            // fallback create the worker instead.
            return when (workerClassName) {
                MarkAnnouncementsAsSeenWorker::class.java.name -> MarkAnnouncementsAsSeenWorker(
                    appContext, workerParameters, MarkAnnouncementsAsSeenUseCase(component.connectivityMonitor()), Dispatchers.IO
                )
                // The thread worker gets its lookup straight from the component, while the
                // announcements worker gets a use case built here and runs it on Dispatchers.IO.
                MessageThreadWorker::class.java.name -> MessageThreadWorker(appContext, workerParameters, component.threadLookup())
                else -> null
            }
        }
    }
}
