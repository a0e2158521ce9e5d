/*
 * A global mutable holder that the monitoring features read when they start. Feature.initialize
 * reads the executor, the network and battery providers and sdkConfiguration from here, so the
 * lateinit providers must be set first or the read throws.
 */
package core

import android.content.Context
import battery.BatteryInfoProvider
import configuration.SdkConfiguration
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import network.NetworkInfoProvider
import okhttp3.OkHttpClient
import persistence.PersistenceConfig
import privacy.TrackingConsentProvider

/**
 * What the monitoring features share: the app's identity, the client token and intake, the
 * executors, the HTTP client and the device-state providers.
 */
object SdkCore {
    /**
     * A weak reference, so this holder does not keep the context alive; it starts out empty.
     */
    var contextRef: WeakReference<Context?> = WeakReference(null)
    var clientToken: String = ""
    var endpointUrl: String = ""
    var serviceName: String = ""
    var appName: String = ""
    var appVersion: String = ""
    var httpClient: OkHttpClient = OkHttpClient()
    val executorService: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * A single thread, so the features' upload tasks run one after another; Feature.stop removes
     * its task from this executor.
     */
    val uploadExecutor = ScheduledThreadPoolExecutor(1)
    var persistenceConfig = PersistenceConfig()
    /**
     * With a 1000 ms step, every upload delay is a whole number of seconds.
     */
    var sdkConfiguration = SdkConfiguration(baseStepMs = 1000L)
    lateinit var trackingConsentProvider: TrackingConsentProvider
    lateinit var networkInfoProvider: NetworkInfoProvider
    lateinit var batteryInfoProvider: BatteryInfoProvider
    lateinit var userInfoProvider: UserInfoProvider
}
