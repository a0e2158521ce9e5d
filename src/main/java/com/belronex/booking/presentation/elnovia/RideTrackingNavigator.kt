package com.belronex.booking.presentation.elnovia

import android.content.Intent
import android.net.Uri
import app.booking.BookingModel
import app.booking.BookingStatusType
import app.booking.WaitingType
import app.booking.isActive
import app.result.Outcome
import com.belronex.booking.presentation.BookingActivity
import com.belronex.core.result.EmptyResult
import com.heytaxi.passengerapp.booking.R
import elnovia.RideActionsHandler
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Moves the requested ride through the booking home's ride tracking screens (nav_graph_booking):
 * each step reads the booking as it now stands and opens the screen for its state, the way the
 * booking coordinator routes a confirmed booking: waiting for the operator's confirmation, assigning
 * a driver, the driver (on the way, arrived, driving), or pending for a ride not under way. A
 * finished ride ends: the home is reset to its start.
 */
class RideTrackingNavigator(
    private val home: BookingActivity,
    private val booking: suspend () -> BookingModel?,
    private val onEnd: suspend () -> Unit,
) : RideActionsHandler {

    override suspend fun updateElnoViaStep() {
        val ride = booking() ?: return
        when {
            ride.bookingStatus == BookingStatusType.COMPLETED -> end()
            // A cancelled ride goes back through the screen's own cancellation (BaseElnoViaViewModel).
            ride.bookingStatus == BookingStatusType.CANCELLED -> Unit
            ride.bookingStatus == BookingStatusType.ASSIGNING_DRIVER && ride.waitingType == WaitingType.WAITING_CONFIRMATION -> goToWaitingConfirmation()
            ride.bookingStatus == BookingStatusType.ASSIGNING_DRIVER && ride.waitingType == WaitingType.ASSIGNING_DRIVER -> goToAssigningDriver()
            isActive(ride) -> goToDriverDetails()
            else -> navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking, R.id.nav_graph_ride_tracking_pending_ride_tracking)
        }
    }

    override suspend fun end() = onEnd()

    override fun goToWaitingConfirmation() =
        navigate(R.id.nav_graph_ride_tracking_action_waiting_confirmation, R.id.nav_graph_ride_tracking_waiting_confirmation)

    override fun goToAssigningDriver() =
        navigate(R.id.nav_graph_ride_tracking_action_assigning_driver, R.id.nav_graph_ride_tracking_assigning_driver)

    override fun goToDriverDetails() =
        navigate(R.id.nav_graph_ride_tracking_action_driver_details, R.id.nav_graph_ride_tracking_driver_details)

    /** Opens the ride's screen unless it already shows (under the ride's tip sheet, too). */
    private fun navigate(action: Int, destination: Int, arguments: android.os.Bundle? = null) = home.runOnUiThread {
        val navController = home.bookingNavController() ?: return@runOnUiThread
        val shown = if (navController.currentDestination?.id == R.id.nav_graph_ride_tracking_set_tip) navController.previousBackStackEntry?.destination?.id else navController.currentDestination?.id
        if (shown != destination) navController.navigate(action, arguments)
    }

    /**
     * A ride cancelled: the home goes back to its start, and where the passenger cancelled it while
     * its driver was on the way, the reasons' sheet asks why (with the booking's id and that status).
     */
    override suspend fun goToDriverDetailsCancellationReasons() {
        val ride = booking()
        end()
        val id = ride?.id ?: return
        if (ride.bookingStatus == BookingStatusType.PICKING_UP || ride.bookingStatus == BookingStatusType.DROPPING_OFF) {
            navigate(R.id.nav_graph_ride_tracking_action_cancellation_reasons, R.id.nav_graph_ride_tracking_cancellation_reasons, cancelledRide(id, ride.bookingStatus))
        }
    }

    /** The free-text reason's sheet, in place of the reasons' sheet, for the same ride. */
    override fun goToDriverDetailsCustomCancellationReason() = home.runOnUiThread {
        val navController = home.bookingNavController() ?: return@runOnUiThread
        navController.navigate(R.id.nav_graph_ride_tracking_action_custom_cancellation_reason, navController.currentBackStackEntry?.arguments)
    }

    /** The tip's sheet for the ride under way, with the booking's id. */
    override fun goToSetTip() {
        home.lifecycleScope.launch {
            val id = booking()?.id ?: return@launch
            navigate(R.id.nav_graph_ride_tracking_action_set_tip, R.id.nav_graph_ride_tracking_set_tip, android.os.Bundle().apply {
                putString(com.belronex.booking.presentation.elnovia.presentation.driverdetails.CancelledRideArgs.BOOKING_ID, id)
            })
        }
    }

    private fun cancelledRide(id: String, status: BookingStatusType) = android.os.Bundle().apply {
        putString(com.belronex.booking.presentation.elnovia.presentation.driverdetails.CancelledRideArgs.BOOKING_ID, id)
        putString(com.belronex.booking.presentation.elnovia.presentation.driverdetails.CancelledRideArgs.STATUS, status.name)
    }

    override fun callDriver(phoneNumber: String): EmptyResult {
        home.runOnUiThread { home.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))) }
        return Outcome.OutcomeIdle
    }

    // The rating, store and support screens are the account area's.
    override fun callSupport(): EmptyResult = Outcome.OutcomeIdle
    override fun onCallDismissed() = Unit
    override fun goToCall() = Unit
    override suspend fun goToStore() = Unit
    override fun goToRideRating() = Unit
    override fun goToWaitingConfirmationCustomCancellationReason() = Unit
}
