package configuration

import app.context.listeners.ViewTracker
import app.layout.ActivityLayoutCallbacks
import javax.inject.Provider
import rumcontext.RumContext
import rumevent.RumEventMapper

/**
 * Monitoring configuration; each feature is configured with the intake it uploads to.
 */
class Configuration {
    open class CoreFeatureConfiguration(val endpointUrl: String) {
        /**
         * RUM's configuration: where its context comes from, and optional event mapper and view
         * and action trackers replacing the defaults.
         */
        class FeatureConfiguration(
            endpointUrl: String,
            val rumContextProvider: Provider<RumContext>,
            val eventMapper: RumEventMapper? = null,
            val viewTracker: ViewTracker? = null,
            val actionTracker: ActivityLayoutCallbacks? = null
        ) : CoreFeatureConfiguration(endpointUrl)
    }
}
