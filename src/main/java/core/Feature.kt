package core

import android.content.Context
import configuration.Configuration.CoreFeatureConfiguration
import persistence.FeatureStorage
import upload.BatchUploadTask
import uploader.BatchUploader

/**
 * One monitoring feature (crash reports, RUM …), named by its storage folder. initialize creates
 * its storage and uploader, starts the upload loop and then the feature's own set-up; stop ends
 * them again.
 */
abstract class Feature(val featureName: String) {
    lateinit var storage: FeatureStorage
    var endpointUrl: String = ""
    private var uploadTask: BatchUploadTask? = null

    abstract fun createStorage(context: Context, configuration: CoreFeatureConfiguration): FeatureStorage

    abstract fun createUploader(): BatchUploader

    open fun onInitialize(context: Context, configuration: CoreFeatureConfiguration) {}

    open fun onStopFeature() {}

    fun initialize(context: Context, configuration: CoreFeatureConfiguration) {
        endpointUrl = configuration.endpointUrl
        storage = createStorage(context, configuration)
        val task = BatchUploadTask(
            SdkCore.uploadExecutor,
            storage,
            createUploader(),
            SdkCore.networkInfoProvider,
            SdkCore.batteryInfoProvider,
            SdkCore.sdkConfiguration
        )
        uploadTask = task
        SdkCore.uploadExecutor.execute(task)
        onInitialize(context, configuration)
    }

    fun stop() {
        uploadTask?.let { SdkCore.uploadExecutor.remove(it) }
        uploadTask = null
        onStopFeature()
    }
}
