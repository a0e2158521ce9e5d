package fleets

import errors.AccountsError
import fleet.FleetList

/**
 * Outcome of fetching fleets: the list, fleets no longer available for the booking, or an error.
 */
sealed class FleetsResult {
    data class Success(val fleets: FleetList) : FleetsResult() {
        /** The same list under the name the offer use cases read. */
        val result: FleetList get() = fleets
    }
    object Unavailable : FleetsResult()
    data class Error(val error: AccountsError? = null) : FleetsResult()
}
