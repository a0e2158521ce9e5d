/*
 * Starts a navigation flow through the navigator. It either picks one of two baggage destinations
 * from a flag or takes an explicit destination, and packs optional navigation parameters into the
 * argument bundle. If the navigator reports the flow as unavailable, this is logged instead of
 * thrown.
 */
package app.navigation

import android.os.Bundle
import common.FlowDestinations
import exceptions.FlowUnavailableException
import extensions.logTag
import flow.FlowDestination
import flow.ModelType
import logging.AppLog
import params.NavigationParams

class NavigationHelper(val navigator: ModelType) {

    fun launchFlow(isBaggageSmartFlow: Boolean = false, navigationParams: NavigationParams? = null) {
        if (isBaggageSmartFlow) {
            launchFlow(FlowDestinations.BAGGAGE_SMART_API,  navigationParams)
        } else if (!isBaggageSmartFlow) {
            launchFlow(FlowDestinations.BAGGAGE_SMART_PARTNER_LEVEL, navigationParams)
        }
    }



    fun launchFlow(destination: FlowDestination,  navigationParams: NavigationParams?) {
        try {
            val args = Bundle ().apply {
                // The key is added only when params are given, so the bundle may be empty.
                navigationParams?.let { putParcelable("EXTRA_NAVIGATION_PARAMS",   navigationParams) }
            }

            navigator.navigate(destination, args)
        } catch (e: FlowUnavailableException) {
            AppLog.error(logTag(this), "Flow unavailable", e)
        }
    }

}
