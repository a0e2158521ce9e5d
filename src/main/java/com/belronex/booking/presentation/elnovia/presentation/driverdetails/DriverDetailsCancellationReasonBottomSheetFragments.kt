package com.belronex.booking.presentation.elnovia.presentation.driverdetails

import app.cancellationreasons.DriverDetailsCancellationReasonListViewModel
import app.cancellationreasons.DriverDetailsCustomCancellationReasonViewModel
import app.booking.BookingStatusType
import cancelreason.BaseCancellationReasonFragment
import presentation.cancellationreason.ComposeViewModelFragment

/**
 * Why the passenger cancelled a ride whose driver was on the way: the reasons' sheet over the booking
 * home (nav_graph_booking), opened once the cancellation went through, with the cancelled booking's
 * id and its status then in its arguments.
 */
internal class DriverDetailsCancellationReasonListBottomSheetFragment :
    BaseCancellationReasonFragment<DriverDetailsCancellationReasonListViewModel>(DriverDetailsCancellationReasonListViewModel::class.java)

/** The reason in the passenger's own words, from the reasons' sheet's free-text entry; same arguments. */
internal class DriverDetailsCustomCancellationReasonBottomSheetFragment :
    ComposeViewModelFragment<DriverDetailsCustomCancellationReasonViewModel>(DriverDetailsCustomCancellationReasonViewModel::class.java)

/** The arguments of the cancellation reasons' sheets: the cancelled booking's id and its status when cancelled. */
object CancelledRideArgs {
    const val BOOKING_ID = "bookingId"
    const val STATUS = "bookingStatus"

    fun bookingId(arguments: android.os.Bundle?): String? = arguments?.getString(BOOKING_ID)

    fun status(arguments: android.os.Bundle?): BookingStatusType? =
        arguments?.getString(STATUS)?.let { name -> BookingStatusType.values().firstOrNull { it.name == name } }
}
