/*
 * Runs the vehicle type options screen for pre-bookings. Repositories, formatters, the fare
 * calculator, the clock and time providers, and the selection and close callbacks all go to
 * BaseBookingOptionsViewModel. configRepository is kept here and used only for analytics. None of
 * the three overrides calls super, so each one replaces the parent's implementation of its hook
 * with a single trackAsync event.
 */
package app.prebooking.history

import android.app.Application
import analytics.events.VehicleTypeSelectedEvent
import analytics.events.VehicleTypeSelectorOpenedEvent
import analytics.events.VehicleTypeUpdatedEvent
import app.booking.DomainOffer
import app.booking.options.BaseBookingOptionsViewModel
import app.common.AddressRepository
import app.common.BookingOfferSaver
import app.common.BookingRepository
import app.common.DateFormatter
import app.common.ErrorMessageProvider
import app.common.FareCalculator
import app.common.VehicleTypeRepository
import app.common.ClockProvider
import app.common.TimeProvider
import app.config.ConfigRepository
import app.ui.util.trackAsync

/**
 * configRepository is the second parameter but is not forwarded. The remaining arguments reach the
 * parent in the same order as declared here.
 */
class PreBookOptionsViewModel(
    application: Application,
    val configRepository: ConfigRepository,
    bookingRepository: BookingRepository,
    vehicleTypeRepository: VehicleTypeRepository,
    fareCalculator: FareCalculator,
    addressRepository: AddressRepository,
    dateFormatter: DateFormatter,
    bookingOfferSaver: BookingOfferSaver,
    errorMessageProvider: ErrorMessageProvider,
    clockProvider: ClockProvider,
    timeProvider: TimeProvider,
    onOfferSelected: (DomainOffer) -> Unit,
    onClose: () -> Unit

) : BaseBookingOptionsViewModel(
    application,
    bookingRepository,
    vehicleTypeRepository,
    fareCalculator,
    addressRepository,
    dateFormatter,
    bookingOfferSaver,
    errorMessageProvider,
    clockProvider,
    timeProvider,
    onOfferSelected,
    onClose
) {
    /**
     * Each hook below sends its event without waiting and returns nothing, so callers cannot
     * observe whether tracking succeeded.
     */
    override fun onVehicleTypeUpdated() {
        trackAsync(configRepository, VehicleTypeUpdatedEvent)
    }

    override fun onVehicleTypeSelected() {
        trackAsync(configRepository, VehicleTypeSelectedEvent)
    }

    override fun onVehicleTypeSelectorOpened() {
        trackAsync(configRepository, VehicleTypeSelectorOpenedEvent)
    }
}
