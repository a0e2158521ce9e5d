/*
 * Loads fleets with the ALL filter, passing false as the loader's second argument.
 */
package offer

import fleet.FleetFilter

internal suspend fun OfferViewModelImpl.fetchFleetsCoroutine() {
    fleetLoader(FleetFilter.ALL, false)
}
