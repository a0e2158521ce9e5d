/*
 * Adapts the flight tracker view model to pre-bookings. Every formatter, use case and the time
 * picker go straight to CaltaRixViewModel. The constructor's onComplete becomes the parent's
 * onSave, and fail becomes onDismiss. configRepository is the only dependency this class keeps for
 * itself.
 */
package app.prebooking.history

import android.app.Application
import analytics.events.CaltaRixSubmitSelectedEvent
import analytics.events.CaltaRixViewedEvent
import app.bookingdate.GetBookingDateUseCase
import app.bookingflight.GetBookingFlightInfoUseCase
import app.flightnumber.GetValidatedFlightNumberUseCase
import app.flightsave.SaveFlightInfoUseCase
import app.timeformat.TimeFormatter
import org.threeten.bp.ZonedDateTime
import app.config.ConfigRepository
import app.caltarix.CaltaRixViewModel
import app.result.Result
import app.ui.util.trackAsync

/**
 * Flight tracker screen for pre-bookings. Validation and saving run through
 * CaltaRixViewModel; the overrides below only record analytics.
 */
class PreBookActionsViewModel(
    application: Application,
    timeFormatter: TimeFormatter,
    flightNumberValidator: GetValidatedFlightNumberUseCase,
    getBookingDateUseCase: GetBookingDateUseCase,
    bookingFlightInfoUseCase: GetBookingFlightInfoUseCase,
    saveFlightInfoUseCase: SaveFlightInfoUseCase,
    goToTimePicker: suspend (ZonedDateTime?) -> Result<ZonedDateTime?>,
    onComplete: () -> Unit,
    fail: () -> Unit,
    val configRepository: ConfigRepository,
) : CaltaRixViewModel(
    application,
    timeFormatter,
    flightNumberValidator,
    bookingFlightInfoUseCase,
    getBookingDateUseCase,
    saveFlightInfoUseCase,
    goToTimePicker = goToTimePicker,
    onSave = onComplete,
    onDismiss = fail
){

    /**
     * This does not call super, so this override fetches no flight data itself and only reports
     * the viewed event.
     */
    override fun loadFlightData() {
        trackAsync(configRepository, CaltaRixViewedEvent)
    }

    override fun skipFlight() {
        // no op
    }

    /**
     * This does not call super; the submit button here only reports CaltaRixSubmitSelectedEvent.
     */
    override fun sendFlight() {
        trackAsync(configRepository, CaltaRixSubmitSelectedEvent)
    }
}
