package elnovia

import com.belronex.core.result.EmptyResult

/**
 * Acts on the ride in progress: calls, the ElnoVia step, driver details, cancellation and rating.
 */
interface RideActionsHandler {
    fun callDriver(phoneNumber: String): EmptyResult

    fun callSupport(): EmptyResult

    fun onCallDismissed()

    fun goToCall()

    suspend fun end()

    suspend fun updateElnoViaStep()

    suspend fun goToStore()

    suspend fun goToDriverDetailsCancellationReasons()

    fun goToAssigningDriver()

    fun goToDriverDetails()

    fun goToDriverDetailsCustomCancellationReason()

    fun goToRideRating()

    fun goToSetTip()

    fun goToWaitingConfirmation()

    fun goToWaitingConfirmationCustomCancellationReason()
}
