/*
 * Edits a pre-booking from history by extending EditPrebookingViewModel. Every dependency and
 * callback is passed to the parent, and only configRepository stays here for analytics. The parent
 * takes its arguments in a different order from this constructor: fareProvider,
 * editOptionsFetcher, flightInfoProvider and bookingOfferSaver move ahead of saveFlightUseCase.
 * The click and refresh overrides each send one event through trackAsync and none calls super.
 * onFlightInfoClicked also builds an EditFlightInfoRequest around this view model and invokes it.
 */
package app.prebooking.history

import android.app.Application
import analytics.events.CancelRideConfirmSelectedEvent
import app.analytics.events.DateClickedEvent
import app.analytics.events.DestinationClickedEvent
import app.analytics.events.FlightInfoClickedEvent
import app.analytics.events.PaymentMethodClickedEvent
import analytics.events.PrebookUpdateSucceededEvent
import analytics.events.PrebookUpdateViewedEvent
import app.analytics.events.ViaClickedEvent
import app.booking.prebooking.EditFlightInfoRequest
import app.booking.prebooking.EditPrebookingViewModel
import app.common.BookingOfferSaver
import app.common.BookingProvider
import app.common.DispatcherProvider
import app.common.EditOptionsFetcher
import app.common.ErrorMessageProvider
import app.common.FareProvider
import app.common.FareUseCase
import app.common.FlightInfoProvider
import app.common.PlacesRepository
import app.common.SaveFlightInfoUseCase
import app.common.UpdateBookingUseCase
import app.common.VehicleSelectionUseCase
import app.config.ConfigRepository
import app.ui.util.trackAsync

/**
 * dispatchers and domainDispatcher are both DispatcherProvider, so swapping them in the positional
 * super call below would still compile.
 */
class PreBookEditViewModel(
    application: Application,
    dispatchers: DispatcherProvider,
    bookingProvider: BookingProvider,
    placesRepository: PlacesRepository,
    fareUseCase: FareUseCase,
    updateBookingUseCase: UpdateBookingUseCase,
    saveFlightUseCase: SaveFlightInfoUseCase,
    vehicleSelectionUseCase: VehicleSelectionUseCase,
    editOptionsFetcher: EditOptionsFetcher,
    flightInfoProvider: FlightInfoProvider,
    bookingOfferSaver: BookingOfferSaver,
    fareProvider: FareProvider,
    errorMessageProvider: ErrorMessageProvider,
    domainDispatcher: DispatcherProvider,
    onPickupClicked: () -> Unit,
    onDestinationClicked: () -> Unit,
    onViaClicked: () -> Unit,
    onBookingSuccess: (String) -> Unit,
    onFlightInfoSave: () -> Unit,
    onCalendarActionDismissed: (String) -> Unit,
    onVehicleTypeChangeAction: suspend () -> Unit,
    onClearDestination: suspend () -> Unit,
    onPaymentMethodClicked: suspend () -> Unit,
    val configRepository: ConfigRepository
) : EditPrebookingViewModel(
    application,
    dispatchers,
    bookingProvider,
    placesRepository,
    fareUseCase,
    fareProvider,
    updateBookingUseCase,
    editOptionsFetcher,
    flightInfoProvider,
    bookingOfferSaver,
    saveFlightUseCase,
    vehicleSelectionUseCase,
    errorMessageProvider,
    domainDispatcher,
    onPickupClicked,
    onDestinationClicked,
    onViaClicked,
    onBookingSuccess,
    onFlightInfoSave,
    onCalendarActionDismissed,
    onVehicleTypeChangeAction,
    onClearDestination,
    onPaymentMethodClicked
) {
    // These overrides take no arguments and share names with some constructor callbacks, but they
    // send analytics through configRepository (the flight row's also opens the flight tracker). The callbacks themselves are handed to the
    // parent.
    override fun onPaymentMethodClicked() {
        // The events that the overrides send are fixed per method and do not depend on any state
        // of the booking being edited.
        trackAsync(configRepository, PaymentMethodClickedEvent)
    }

    override fun onPickupClicked() {
        trackAsync(configRepository, CancelRideConfirmSelectedEvent)
    }

    override fun onDestinationClicked() {
        trackAsync(configRepository, DestinationClickedEvent)
    }

    override fun onViaClicked() {
        trackAsync(configRepository, ViaClickedEvent)
    }

    // The analytics call comes first, then the request is created with this view model and invoked
    // at once through its invoke operator.
    override fun onFlightInfoClicked() {
        trackAsync(configRepository, FlightInfoClickedEvent)
        // The flight row also hands on to the flight info callback (the flight tracker dialog).
        EditFlightInfoRequest(this)()
    }

    // This does not reload anything itself; it only reports that the update screen was viewed.
    override fun refreshContent() {
        trackAsync(configRepository, PrebookUpdateViewedEvent)
    }

    // Opening the date picker is handled elsewhere; this override only records the click.
    override fun onDateClicked() {
        trackAsync(configRepository, DateClickedEvent)
    }

    // The event sent here is fixed and does not depend on which vehicle type was clicked.
    override fun onVehicleTypeClicked() {
        trackAsync(configRepository, PrebookUpdateSucceededEvent)
    }

}
