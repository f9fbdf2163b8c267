/*
 * Runs one upload attempt and then queues itself again on the same executor. A run goes ahead only
 * with a network connection and a good enough battery state. It asks storage for the next batch
 * and uploads that batch inside the storage callback. It then waits on a latch until either
 * storage callback fires or waitTimeoutMs passes.
 */
package app.upload

import config.UploadFrequency
import core.ContextProvider
import core.UploadConstants
import device.NetworkType
import logger.InternalLogger
import network.NetworkInfoProvider
import persistence.Storage
import system.SystemInfoProvider
import uploader.DataUploader
import util.scheduleSafe

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DataUploadTask(
    private val threadPoolExecutor: ScheduledThreadPoolExecutor,
    private val storage: Storage,
    dataUploader: DataUploader,
    private val contextProvider: ContextProvider,
    private val networkInfoProvider: NetworkInfoProvider,
    private val systemInfoProvider: SystemInfoProvider,
    uploadFrequency: UploadFrequency,
    private val internalLogger: InternalLogger, ) : Runnable {

    private val dataUploader: Uploader = dataUploader

    private val waitTimeoutMs = UploadConstants.UPLOAD_WAIT_TIMEOUT_MS

    /**
     * Also read by DataUploadScheduler for the first run; with a configured delay of 1000 ms it
     * starts at 5000 ms, and maxDelayMs is 10000 ms.
     */
    var currentDelayMs = 5 * uploadFrequency.delayMs
    private val baseDelayMs = uploadFrequency.delayMs
    private val maxDelayMs = 10 * baseDelayMs

    override fun run() {
        val currentNetworkInfo = networkInfoProvider.getLatestNetworkInfo()
        if (currentNetworkInfo.networkType != NetworkType.NETWORK_NOT_CONNECTED) {
            // Get system's battery level
            val batteryStatus = systemInfoProvider.getLatestSystemInfo()

            // A device at 10 percent that is neither charging nor plugged in skips the upload, and
            // low power mode skips it regardless of charge.
            if ((batteryStatus.isCharging || batteryStatus.isPluggedIn ||
                    batteryStatus.batteryLevel > 10) &&
                !batteryStatus.isLowPowerMode
            ) { // if the device is powerful in terms of battery/state, we attempt upload
                val context = contextProvider.getContext()
                // One count, released by whichever callback storage calls.
                val countDownLatch = CountDownLatch(1)

                storage.readNextBatch(
                    {
                        // This callback gets no batch, so it releases the latch without uploading
                        // anything.
                        countDownLatch.countDown()
                    },
                    { batch ->
                        dataUploader.upload(context, batch)
                        countDownLatch.countDown()
                    },
                )

                // wait until a callback releases the latch or the timeout passes
                //noinspection ResultOfMethodCallIgnored
                countDownLatch.await(waitTimeoutMs, TimeUnit.MILLISECONDS)
            }
        }
        threadPoolExecutor.remove(this)
        // The task is queued again with currentDelayMs whether or not anything was uploaded.
        scheduleSafe(
            threadPoolExecutor,
            "Data upload",
            currentDelayMs,
            TimeUnit.MILLISECONDS,
            internalLogger,
            this,
        )
    }

}
