package app.prebooking

import android.app.Application
import app.caltarix.CaltaRixViewModel
import app.ui.util.trackAsync
import config.ConfigRepository
import d20.u_2
import daterange.DateRangeCheck
import events.LoadFlightDataEvent
import events.SendFlightEvent
import flight.FlightRepository
import flightinfo.FlightInfoSource
import format.Formatter
import provider.BookingProvider
import app.result.Result

/**
 * PreBookingViewModel отвечает за отображение экрана прединья для ввода номера рейса.
 */
class PreBookingViewModel(
    application: Application,
    formatter: Formatter,
    flightRepository: FlightRepository,
    bookingProvider: BookingProvider,
    dateRangeCheck: DateRangeCheck,
    flightInfoSource: FlightInfoSource,
    saveFlight: suspend (u_2) -> Result<u_2>,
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
            saveFlight = saveFlight,
            onError = onError,
            onSaved = onSaved) {

    /**
     * Sending is handed to onSend together with SendFlightEvent.
     */
    override fun sendFlight() {
        trackAsync(this, onSend, SendFlightEvent)
    }

    /**
     * Uses the same onSend path as sendFlight; only the event type differs.
     */
    override fun onLoadFlightData() {
        trackAsync(this, onSend, LoadFlightDataEvent)
    }

    /**
     * The empty override replaces the base loadFlightData, so no flight data is loaded through
     * this call.
     */
    override fun loadFlightData() {
        // do nothing
    }
}
