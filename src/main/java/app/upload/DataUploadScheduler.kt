/*
 * Schedules and cancels periodic data uploads on a shared ScheduledThreadPoolExecutor. One
 * DataUploadTask is built once from the constructor's dependencies and is the Runnable that
 * scheduleUpload queues and cancel removes. After its first run, the task queues itself again.
 */
package app.upload

import config.UploadFrequency
import core.ContextProvider
import logger.InternalLogger
import network.NetworkInfoProvider
import persistence.Storage
import system.SystemInfoProvider
import uploader.DataUploader
import uploader.UploadScheduler
import util.scheduleSafe

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

 class DataUploadScheduler(
    storage: Storage,
    dataUploader: DataUploader,
    contextProvider: ContextProvider,
    networkInfoProvider: NetworkInfoProvider,
    systemInfoProvider: SystemInfoProvider,
    uploadFrequency: UploadFrequency,
    private val threadPoolExecutor: ScheduledThreadPoolExecutor,
    private val internalLogger: InternalLogger
    ) : UploadScheduler {
    private val uploadTask = DataUploadTask(threadPoolExecutor, storage, dataUploader, contextProvider, networkInfoProvider, systemInfoProvider, uploadFrequency, internalLogger)

    override fun scheduleUpload() {
        // The first run waits the task's currentDelayMs, which starts at five times the configured
        // upload delay.
        scheduleSafe(
            threadPoolExecutor,
            "Data upload",
            uploadTask.currentDelayMs,
            TimeUnit.MILLISECONDS,
            internalLogger,
            uploadTask,
        )
    }

        override fun cancel() {
            // Removing the task from the queue does not stop a run that is already in progress.
            threadPoolExecutor.remove(uploadTask)
        }

}
