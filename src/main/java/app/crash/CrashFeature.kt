/*
 * Plugs crash reporting into the SDK feature lifecycle. Storage and uploader are built from
 * SdkCore settings. Initialization installs a CrashEventHandler as the default uncaught exception
 * handler, chained to whatever handler was there before. Storage must already hold a
 * CrashReportPersistence at that point, since its writer feeds the handler. Stopping the feature
 * puts back the handler captured at initialization.
 */
package app.crash

import android.content.Context
import configuration.Configuration.CoreFeatureConfiguration
import core.Feature
import core.SdkCore
import crashupload.CrashBatchUploader
import log.CrashEventFactory
import persistence.FeatureStorage
import upload.BatchUploader

object CrashFeature : Feature("dd-crash-v1") {
    /**
     * Also read when the object is first loaded, so stopping before initialization restores the
     * handler seen at that moment.
     */
    var defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun createStorage(context: Context, configuration: CoreFeatureConfiguration): FeatureStorage {
        val executor = SdkCore.executorService
        val persistenceConfig = SdkCore.persistenceConfig
        val trackingConsentProvider = SdkCore.trackingConsentProvider
        return CrashReportPersistence(context, persistenceConfig, executor, trackingConsentProvider)
    }

    override fun createUploader(): BatchUploader {
        val featureName = featureName
        val clientToken = SdkCore.clientToken
        val httpClient = SdkCore.httpClient
        return CrashBatchUploader(featureName, clientToken, httpClient)
    }

    override fun onInitialize(context: Context, configuration: CoreFeatureConfiguration) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        val serviceName = SdkCore.serviceName
        val networkInfoProvider = SdkCore.networkInfoProvider
        val userInfoProvider = SdkCore.userInfoProvider
        val appVersion = SdkCore.appVersion
        val appName = SdkCore.appName
        val factory = CrashEventFactory(serviceName, "crash", networkInfoProvider, userInfoProvider, appVersion, appName)
        // Fails with ClassCastException unless storage holds a CrashReportPersistence.
        val eventWriter = (storage as CrashReportPersistence).createEventMapper()
        val handler = CrashEventHandler(factory, eventWriter, context)
        // Chaining means the earlier handler still runs after the crash is recorded.
        val fallbackHandler = Thread.getDefaultUncaughtExceptionHandler()
        handler.fallbackHandler = fallbackHandler
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    override fun onStopFeature() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }
}
