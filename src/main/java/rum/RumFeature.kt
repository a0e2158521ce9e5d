/*
 * Sets up the RUM feature on the shared SDK core object, creating storage and an uploader for its
 * batches and registering view, action and resource trackers with the app context. onInitialize
 * copies the optional parts of the feature configuration over the defaults and then registers the
 * trackers. onStopFeature unregisters them from the context held by the core and puts fresh
 * default view and action trackers back. The trackers, mapper and context provider are mutable
 * fields of this singleton object.
 */
package rum

import actions.DefaultActionTracker
import android.content.Context
import configuration.Configuration.CoreFeatureConfiguration
import javax.inject.Provider
import rumcontext.RumContext
import rumevent.RumEventMapper
import rumstorage.RumStorage
import app.layout.ActivityLayoutCallbacks
import app.layout.GlobalLayoutWatcher
import rumupload.RumUploader
import sdkcore.Datadog
import sdkcore.Feature
import storage.FeatureStorage
import app.context.listeners.ContextAttachListener
import app.context.listeners.RumFeatureLifecycle
import app.context.listeners.ViewTracker
import uploader.BatchUploader
import views.DefaultViewTracker

internal object RumFeature : Feature("dd-rum-v1") {

    var rumContextProvider: Provider<RumContext>? = null
    var eventMapper: RumEventMapper? = null
    var viewTracker: ViewTracker = DefaultViewTracker()
    var actionTracker: ActivityLayoutCallbacks = DefaultActionTracker()
    var resourceTracker: ContextAttachListener = GlobalLayoutWatcher()

    override fun createStorage(context: Context, configuration: CoreFeatureConfiguration): FeatureStorage {
        // The configuration passed in must be the FeatureConfiguration subtype; any other subtype
        // makes this cast throw ClassCastException.
        val featureConfig = configuration as CoreFeatureConfiguration.FeatureConfiguration
        return RumStorage(
            context,
            Datadog.persistenceConfig,
            Datadog.executorService,
            Datadog.trackingConsentProvider,
            featureConfig.rumContextProvider
        )
    }

    /**
     * The uploader posts to this feature's endpointUrl with the client token and HTTP client held
     * by the core object.
     */
    override fun createUploader(): BatchUploader {
        return RumUploader(
            endpointUrl,
            Datadog.clientToken,
            Datadog.httpClient
        )
    }

    override fun onInitialize(context: Context, configuration: CoreFeatureConfiguration) {
        val featureConfig = configuration as CoreFeatureConfiguration.FeatureConfiguration
        rumContextProvider = featureConfig.rumContextProvider
        // Each override is optional: a null mapper or tracker in the configuration leaves the
        // current value, default or earlier, in place.
        featureConfig.eventMapper?.let {
            eventMapper = it
        }
        featureConfig.viewTracker?.let {
            viewTracker = it
        }
        featureConfig.actionTracker?.let {
            actionTracker = it
        }
        // Registration follows the overrides, so the configured trackers rather than the defaults
        // receive the context.
        actionTracker.register(context)
        viewTracker.register(context)
        (resourceTracker as RumFeatureLifecycle).register(context)
    }

    override fun onStopFeature() {
        // Uses the context kept by the core, since no context is passed to this method.
        with(Datadog.contextRef.get()) {
            actionTracker.unregister(this)
            viewTracker.unregister(this)
            (resourceTracker as RumFeatureLifecycle).unregister(this)
        }
        // Only the view and action trackers are reset here; resourceTracker, eventMapper and
        // rumContextProvider keep their values.
        viewTracker = DefaultViewTracker()
        actionTracker = DefaultActionTracker()
    }
}
