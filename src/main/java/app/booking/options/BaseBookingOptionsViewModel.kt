/*
 * Loads the booking and the offer groups on an IO coroutine and publishes the current offer, the
 * offer list and a confirm button through LiveData. picked holds the offer the user has chosen. It
 * is set from the booking when refresh() runs, changed by a tap on a list item, and read by
 * confirm(). Set fleetId before refresh() so it filters the list. The three abstract hooks are
 * called when the selector opens, when an offer is picked, and after the choice is saved.
 */
package app.booking.options

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.DomainOffer
import app.offers.model.OfferItem
import app.result.Result
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getQuantityText
import app.ui.util.getStringFromApplication
import app.ui.vehicle.VehicleTypeModel
import app.vehicle.VehicleTypesResult
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paymentstatus.PaymentStatusResult
import paymentstatus.PaymentStatusSource

/**
 * The vehicle choice of a booking (OffersScreen): the booking's offer on top, the offers of its
 * fleet ([fleetId]; all fleets' where it has none) below; a tap picks one, confirm sets the picked
 * offer on the booking ([bookingOfferSaver]) and hands it on ([onOfferSelected]), back closes.
 * Subclasses track the choice through the three hooks.
 */
abstract class BaseBookingOptionsViewModel(
    application: Application,
    private val bookingRepository: PaymentStatusSource,
    private val vehicleTypeRepository: app.data.offer.OfferRemoteSource,
    private val fareCalculator: app.fare.usecase.FareUseCase,
    addressRepository: app.address.lookup.AddressLookupUseCase,
    dateFormatter: app.format.DateTimeFormatter,
    private val bookingOfferSaver: booking.BookingOfferSaver,
    private val errorMessageProvider: app.util.PriceFormatter,
    clockProvider: org.threeten.bp.Clock,
    timeProvider: app.format.DateTimeFormatter,
    private val onOfferSelected: (DomainOffer) -> Unit,
    private val onClose: () -> Unit,
) : StatusViewModel(application) {

    /**
     * If set, this fleet is used in place of the booking offer's fleet to filter the list.
     */
    var fleetId: String? = null

    val hasError = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val currentOffer = MutableLiveData<OfferItem>()
    val offers = MutableLiveData<List<OfferItem>>()
    val offerConfirm = MutableLiveData<SubmitButtonState>()

    /**
     * Stays null when refresh() fails or the booking has no offer. In that case confirm only
     * closes.
     */
    private var picked: DomainOffer? = null

    protected abstract fun onVehicleTypeUpdated()

    protected abstract fun onVehicleTypeSelected()

    protected abstract fun onVehicleTypeSelectorOpened()

    override fun refresh() {
        onVehicleTypeSelectorOpened()
        // Values are posted because the work below runs on an IO thread, not the main thread.
        isLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val booking = (bookingRepository.getPaymentStatus() as? PaymentStatusResult.PaymentStatusSuccess)?.booking
            val groups = (vehicleTypeRepository.getOffers() as? VehicleTypesResult.Success)?.data?.groups
            // If either load fails, the error flag is set and nothing else is published.
            if (booking == null || groups == null) {
                hasError.postValue(true)
                isLoading.postValue(false)
                return@launch
            }
            val fleet = fleetId ?: booking.offer?.fleetId
            // With no fleet id anywhere, offers from every group are listed.
            val choice = groups.flatMap { it.offers }.filter { fleet == null || it.fleetId == fleet }
            // The group's copy of the booking's offer is preferred, matched by id. Otherwise the
            // booking's own offer is used.
            picked = choice.firstOrNull { it.id == booking.offer?.id } ?: booking.offer
            picked?.let { currentOffer.postValue(item(it)) }
            // Each list item picks its offer when tapped. The current offer's item has no tap
            // action.
            offers.postValue(choice.map { offer -> item(offer) { pick(offer) } })
            // The booking's fare, as it stands, goes under Confirm.
            val fare = (fareCalculator.getFare() as? Result.ResultSuccess)?.data?.let { errorMessageProvider.format(it.price) }
            offerConfirm.postValue(SubmitButtonState(title = getStringFromApplication(R.string.prebook_vehicle_confirm_cta), subtitle = fare, onClick = ::confirm))
            hasError.postValue(false)
            isLoading.postValue(false)
        }
    }

    /**
     * More than six seats shows the van icon, so 7 seats gives a van and 6 gives a car.
     */
    private fun item(offer: DomainOffer, onPick: (() -> Unit)? = null): OfferItem = VehicleTypeModel(
        id = offer.id,
        iconResId = if (offer.seats > 6) R.drawable.ic_offer_van else R.drawable.ic_offer_car,
        title = offer.name,
        infoLabel = getQuantityText(R.plurals.offers_screen_label_passengers, offer.seats, offer.seats.toString()),
        infoAction = onPick,
    )

    private fun pick(offer: DomainOffer) {
        picked = offer
        currentOffer.postValue(item(offer))
        onVehicleTypeSelected()
    }

    private fun confirm() {
        // With nothing picked, the screen closes without saving.
        val offer = picked ?: return onClose()
        // The offer is saved before the update hook, the callback and the close run, all on the IO
        // coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            bookingOfferSaver.save(offer)
            onVehicleTypeUpdated()
            onOfferSelected(offer)
            onClose()
        }
    }

    fun onBack() = onClose()
}
