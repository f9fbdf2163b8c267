package app.di

import android.app.Application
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
class RuntimeContext : Application(), GeneratedComponentManagerHolder {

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

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
