/*
 * Pre-booking edit view model on BaseEditPrebookingViewModel, which gets every constructor
 * argument except onGoToFlightSearch; the base call is positional and lists
 * fetchConfirmationDetails, paymentStatusSource and calendarSource before flightInfoSource, unlike
 * the declared order. Each of the eight overrides does the same thing: it passes this,
 * onGoToFlightSearch and one event object to trackAsync, so the event is the only difference
 * between them. None calls super, so any base behaviour of these methods is replaced, and the
 * click callbacks such as onPickupClick reach only the base.
 */
package app.prebooking

import android.app.Application
import app.ui.util.trackAsync
import booking.BaseEditPrebookingViewModel
import calendar.CalendarSource
import config.ConfigRepository
import dates.DateRepository
import details.FetchConfirmationDetails
import events.BookingValidationErrorShownEvent
import events.DateClickedEvent
import events.DestinationClickedEvent
import events.FlightInfoClickedEvent
import events.PickupClickedEvent
import events.RefreshContentEvent
import events.VehicleTypeClickedEvent
import events.ViaClickedEvent
import fareestimate.FareEstimateRepository
import farehint.FareHintFormatter
import fares.FareRepository
import flightinfo.FlightInfoSource
import format.Formatter
import offersaver.BookingOfferSaver
import paymentmethods.PaymentMethodRepository
import paymentstatus.PaymentStatusSource
import tracking.Analytics

/**
 * Вью-модель редактирования предбронирования.
 */
class PreBookingActionsViewModel(
    application: Application,
    formatter: Formatter,
    dateRepository: DateRepository,
    paymentMethodRepository: PaymentMethodRepository,
    fareRepository: FareRepository,
    flightInfoSource: FlightInfoSource,
    bookingOfferSaver: BookingOfferSaver,
    fareHintFormatter: FareHintFormatter,
    fareEstimateRepository: FareEstimateRepository,
    fetchConfirmationDetails: FetchConfirmationDetails,
    paymentStatusSource: PaymentStatusSource,
    calendarSource: CalendarSource,
    analytics: Analytics,
    dateFormatter: Formatter,
    onPickupClick: () -> Unit,
    onDestinationClick: () -> Unit,
    onViaClick: () -> Unit,
    onPickupSelected: (String) -> Unit,
    onDestinationSelected: () -> Unit,
    onViaSelected: (String) -> Unit,
    onPaymentMethodClick: suspend () -> Unit,
    onDateClick: suspend () -> Unit,
    onFlightDataClick: suspend () -> Unit,
    val onGoToFlightSearch: ConfigRepository,
): BaseEditPrebookingViewModel(
        application,
        formatter,
        dateRepository,
        paymentMethodRepository,
        fareRepository,
        fetchConfirmationDetails,
        paymentStatusSource,
        calendarSource,
        flightInfoSource,
        bookingOfferSaver,
        fareHintFormatter,
        fareEstimateRepository,
        analytics,
        dateFormatter,
        onPickupClick,
        onDestinationClick,
        onViaClick,
        onPickupSelected,
        onDestinationSelected,
        onViaSelected,
        onPaymentMethodClick,
        onDateClick,
        onFlightDataClick,
    ){

    override fun goToFlightSearch() {
        trackAsync(this, onGoToFlightSearch, FlightInfoClickedEvent)
    }

    // Reloads no content here; only RefreshContentEvent is passed on.
    override fun refreshContent() {
        trackAsync(this, onGoToFlightSearch, RefreshContentEvent)
    }

    // Does not invoke the onPickupClick callback given to the constructor; that callback goes only
    // to the base.
    override fun onPickupClicked() {
        trackAsync(this, onGoToFlightSearch, PickupClickedEvent)
    }

    override fun onDestinationClicked() {
        trackAsync(this, onGoToFlightSearch, DestinationClickedEvent)
    }

    override fun onViaClicked() {
        trackAsync(this, onGoToFlightSearch, ViaClickedEvent)
    }

    override fun onVehicleTypeClicked() {
        trackAsync(this, onGoToFlightSearch, VehicleTypeClickedEvent)
    }

    override fun onDateClicked() {
        trackAsync(this, onGoToFlightSearch, DateClickedEvent)
    }

    // Displays no error itself; the only effect is handing BookingValidationErrorShownEvent to
    // trackAsync.
    override fun showInvalidPaymentMethodError() {
        trackAsync(this, onGoToFlightSearch, BookingValidationErrorShownEvent)
    }
}
