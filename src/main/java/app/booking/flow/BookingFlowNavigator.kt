package app.booking.flow

import app.booking.BookingModel
import app.result.Result
import com.belronex.core.domain.model.calendar.DomainEvent
import com.belronex.core.result.EmptyResult
import navigation.NavigationParams
import org.threeten.bp.ZonedDateTime

/**
 * Moves the bookings (history) flow between a booking's details, its pre-booking edit and
 * cancellation screens.
 */
interface BookingFlowNavigator {
    fun goToHistoryDetails(booking: BookingModel)

    fun goToHistoryPrebookingDetails(booking: BookingModel)

    fun goToHistoryEditPrebooking()

    fun goToHistoryConfirmationCustomCancellationReason()

    /** Opens the live ride (ElnoVia) screen for the booking. */
    suspend fun goToElnoVia(booking: BookingModel?)

    /** Shows the date picker; the result holds the picked date. */
    suspend fun goToDatePicker(date: ZonedDateTime?, maxDate: ZonedDateTime?): Result<ZonedDateTime?>

    fun goToCreateFavourite(params: NavigationParams.CreateFavouriteParams)

    fun onDestinationAddressDismissed()

    fun onBackFromCancellationReasons()

    suspend fun onBackFromHistoryConfirmation()

    fun end()

    /** Puts the ride into the user's calendar app. */
    fun addToCalendar(event: DomainEvent): EmptyResult
}
