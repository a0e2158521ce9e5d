package app.prebooking

import android.app.Application
import app.caltarix.CaltaRixViewModel
import analytics.events.CaltaRixSubmitSelectedEvent as SendFlightEvent
import analytics.events.CaltaRixViewedEvent as LoadFlightDataEvent
import app.bookingdate.GetBookingDateUseCase
import app.bookingflight.GetBookingFlightInfoUseCase
import app.config.ConfigRepository
import app.flightnumber.GetValidatedFlightNumberUseCase
import app.flightsave.SaveFlightInfoUseCase
import app.timeformat.TimeFormatter
import app.ui.util.trackAsync
import app.result.Result
import org.threeten.bp.ZonedDateTime

/**
 * Flight number entry for a new pre-booking; the overrides below only record analytics.
 */
class PreBookingViewModel(
    application: Application,
    formatter: TimeFormatter,
    flightRepository: GetValidatedFlightNumberUseCase,
    bookingProvider: GetBookingFlightInfoUseCase,
    dateRangeCheck: GetBookingDateUseCase,
    flightInfoSource: SaveFlightInfoUseCase,
    onSkip: (() -> Unit)? = null,
    saveFlight: suspend (ZonedDateTime?) -> Result<ZonedDateTime?>,
    onError: () -> Unit,
    onSaved: () -> Unit,
    val onSend: ConfigRepository) :
        CaltaRixViewModel(
            application,
            formatter,
            flightRepository,
            bookingProvider,
            dateRangeCheck,
            flightInfoSource,
            goToTimePicker = saveFlight,
            onSkip = onSkip,
            onSave = onSaved,
            onDismiss = onError) {

    /**
     * Sending is handed to onSend together with SendFlightEvent.
     */
    override fun sendFlight() {
        trackAsync(onSend, SendFlightEvent)
    }

    /**
     * Uses the same onSend path as sendFlight; only the event type differs. No flight data is
     * loaded through this call.
     */
    override fun loadFlightData() {
        trackAsync(onSend, LoadFlightDataEvent)
    }

    override fun skipFlight() {
        // no op
    }
}
