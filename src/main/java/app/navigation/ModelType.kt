package app.navigation

import android.os.Bundle

/**
 * Opens feature flows; throws FlowUnavailableException for a flow the app does not have.
 */
interface ModelType {
    fun navigate(flow: FlowDestination, bundle: Bundle? = null)
}
