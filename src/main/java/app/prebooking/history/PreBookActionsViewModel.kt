package app.prebooking.history

import android.app.Application
import analytics.events.CaltaRixSubmitSelectedEvent
import analytics.events.CaltaRixViewedEvent
import app.common.BookingFlightInfoUseCase
import app.common.DateFormatter
import app.common.DateTime
import app.common.DispatcherProvider
import app.common.FlightInfoProvider
import app.common.FlightNumberValidator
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
    dispatchers: DispatcherProvider,
    flightNumberValidator: FlightNumberValidator,
    dateFormatter: DateFormatter,
    bookingFlightInfoUseCase: BookingFlightInfoUseCase,
    flightInfoProvider: FlightInfoProvider,
    saveDate: suspend (DateTime) -> Result<DateTime>,
    onComplete: () -> Unit,
    fail: () -> Unit,
    val configRepository: ConfigRepository,
) : CaltaRixViewModel(
    application,
    dispatchers,
    flightNumberValidator,
    bookingFlightInfoUseCase,
    dateFormatter,
    flightInfoProvider,
    saveDate = saveDate,
    onComplete = onComplete,
    fail = fail
){

    /**
     * Records a view event and loads no flight data itself.
     */
    override fun loadFlightData() {
        trackAsync(configRepository, CaltaRixViewedEvent)
    }

    /**
     * Skipping has no effect here, not even an analytics event.
     */
    override fun skipFlight() {
        // no op
    }

    override fun sendFlight() {
        trackAsync(configRepository, CaltaRixSubmitSelectedEvent)
    }
}
