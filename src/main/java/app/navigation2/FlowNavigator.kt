/*
 * Opens the main flow destination through the navigator and passes optional navigation params in a
 * Bundle. A FlowUnavailableException is logged rather than thrown, so callers get no signal that
 * the flow did not open.
 */
package app.navigation2

import android.os.Bundle
import app.errors.FlowUnavailableException
import app.flow.FlowDestinations
import app.logging.Logger
import app.navigation.ModelType
import app.navigation.params.NavigationParams
import app.util.logTag

class FlowNavigator(
    private val navigator: ModelType,
) {

    fun openFlow(params: NavigationParams?) {
        val destination = FlowDestinations.main
        try {
            val bundle = Bundle()
            if (params != null) {
                // Receivers read params under this key; when params is null, the bundle is sent
                // empty.
                bundle.putParcelable("EXTRA_NAVIGATION_PARAMS", params)
            }
            navigator.navigate(destination, bundle)
        } catch (e: FlowUnavailableException) {
            Logger.error(logTag, "Flow unavailable", e)
        }
    }
}
