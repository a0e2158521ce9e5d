/*
 * Runs as a self-rescheduling upload loop: each run checks network and battery, takes the next
 * batch from the store, uploads it and schedules itself again on the executor. The wait between
 * runs adapts, shrinking by 10% after a batch is dropped and growing by 10% when nothing was sent
 * or the batch was kept, within bounds set from the configured base step.
 */
package upload

import batch.Batch
import battery.BatteryInfo
import battery.BatteryInfoProvider
import configuration.SdkConfiguration
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import loggers.LogTag
import network.NetworkInfo
import network.NetworkInfoProvider
import persistence.BatchStore
import uploader.BatchUploader
import uploader.UploadStatus

internal class BatchUploadTask(
    private val executor: ScheduledThreadPoolExecutor,
    private val batchStore: BatchStore,
    private val uploader: BatchUploader,
    private val networkInfoProvider: NetworkInfoProvider,
    private val batteryInfoProvider: BatteryInfoProvider,
    config: SdkConfiguration
) : Runnable {

    private var currentDelay: Long
    private var minDelay: Long
    private var maxDelay: Long

    /**
     * With baseStepMs of 1000, runs start 5000 ms apart and the gap stays between 1000 and 10000
     * ms.
     */
    init {
        val defaultDelay = config.baseStepMs
        currentDelay = 5 * defaultDelay
        minDelay = 1 * defaultDelay
        maxDelay = 10 * defaultDelay
    }

    override fun run() {
        var batch: Batch? = null

        val networkInfo = networkInfoProvider.getLatestNetworkInfo()
        // Skips when offline, when power save mode is on, or when the battery is at 10% or less
        // and neither charging nor full; the battery is only queried once a network is present.
        val shouldSkip =
            if (networkInfo.connectivity == NetworkInfo.ConnectivityType.NETWORK_NOT_CONNECTED) {
                true
            } else {
                val batteryInfo = batteryInfoProvider.getLatestBatteryInfo()
                (batteryInfo.batteryStatus !in BATTERY_OK_STATES && batteryInfo.batteryLevel <= 10) ||
                    batteryInfo.powerSaveMode
            }

        if (!shouldSkip) {
            batch = batchStore.lockAndReadNext()
        }

        // No batch, whether skipped or because the store had none, counts as idle and lengthens
        // the wait.
        batch?.let {
            val batchId = it.id
            LogTag.sdkLogger.info("Sending batch $batchId")
            val status = uploader.upload(it.data)
            status.logStatus(uploader.javaClass.simpleName, it.data.size)

            // Listed statuses delete the batch, client and unknown errors included, so that
            // payload is not sent again; any other status releases it for a later run.
            if (status in DROP_RESPONSE_TYPES) {
                batchStore.dropBatch(batchId)
                // Example: 5000 becomes 4500, and the result never drops below minDelay.
                currentDelay = max(minDelay, 90 * currentDelay / 100)
            } else {
                batchStore.releaseBatch(batchId)
                increaseDelay()
            }
        } ?: increaseDelay()

        executor.remove(this)
        // The next run waits the currentDelay just updated, whatever the upload status was.
        executor.schedule(this, currentDelay, TimeUnit.MILLISECONDS)
    }

    private fun increaseDelay() {
        // Example: 5000 becomes 5500, then 6050, capped at maxDelay; integer division drops any
        // fraction.
        currentDelay = min(maxDelay, 110 * currentDelay / 100)
    }

    companion object {

        private val DROP_RESPONSE_TYPES = setOf(
            UploadStatus.SUCCESS,
            UploadStatus.HTTP_REDIRECTION,
            UploadStatus.HTTP_CLIENT_ERROR,
            UploadStatus.UNKNOWN_ERROR
        )

        private val BATTERY_OK_STATES = setOf(
            BatteryInfo.ChargingState.CHARGING,
            BatteryInfo.ChargingState.FULL
        )
    }
}
