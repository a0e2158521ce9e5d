/*
 * Backs a screen for editing an existing prebooking. fetchPreBooking loads the booking from the
 * payment status source and keeps the first copy as originalBooking. On every successful load it
 * runs loadVehicleTypes, then updateFareSummary, then buildRouteItems, which calls
 * updateFlightInfo, and each of these posts its own LiveData state. Address, via and date edits
 * change currentBooking, persist it through updateBookingUseCase and then reload. Dismissing
 * writes originalBooking back, and saving first checks the offer and the via coordinates.
 * Subclasses provide the click handlers and refreshContent.
 */
package app.booking.prebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.o0_2
import androidx.lifecycle.viewModelScope
import app.address.AddressFieldType
import app.address.lookup.AddressLookupUseCase
import app.booking.BookingModel
import app.booking.DomainOffer
import app.booking.update.UpdateBookingUseCase
import app.data.address.AddressRepository
import app.data.booking.BookingRepository
import app.data.offer.OfferRemoteSource
import app.data.status.PaymentStatusSource
import app.di2.ErrorDialogEvent
import app.di2.GenericDialogErrorEvent
import app.event.Event
import app.fare.Fare
import app.fare.usecase.FareUseCase
import app.flight.SaveFlightInfoUseCase
import app.flight.model.FlightInfoModel
import app.flight.required.FlightInfoRequiredUseCase
import app.format.DateTimeFormatter
import app.offer.BookingOfferSaver
import app.presentation.mapper.RideDetailsMapper
import app.price.PriceFormatter
import app.result.Result
import paymentstatus.PaymentStatusResult
import app.ui.common.AboutButtonModel
import app.ui.common.AboutListItemModel
import app.ui.details.DriverDetails
import app.ui.flight.FlightInfoButtonModel
import app.ui.model.AboutToolbarModel
import app.ui.model.AddressInputFieldModel
import app.ui.model.BannerModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getDrawableFromApplication
import app.ui.util.getFormattedString
import app.ui.util.getQuantityText
import app.ui.util.getSmallCardIconRes
import app.ui.util.getStringFromApplication
import app.ui.vehicle.VehicleTypeModel
import app.util.ConverterHelper
import app.vehicle.VehicleTypesResult
import com.heytaxi.passengerapp.R
import com.belronex.core.data.model.payment.getContentDescription
import com.belronex.core.data.model.payment.getDisplayText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * Status handling comes from StatusViewModel, where setStatus(2) and setStatus(0) are labelled
 * progress and content. The function parameters are callbacks passed in by the creator;
 * onCloseConfirmed is only called from requestDismiss.
 */
@Suppress("CustomViewModel")
abstract class EditPrebookingViewModel(
    application: Application,
    private val dateFormatter: DateTimeFormatter,
    internal val bookingRepository: BookingRepository,
    internal val addressRepository: AddressRepository,
    private val vehicleTypesUseCase: OfferRemoteSource,
    private val fareUseCase: FareUseCase,
    private val prebookingUseCase: PaymentStatusSource,
    internal val updateBookingUseCase: UpdateBookingUseCase,
    private val saveFlightInfoUseCase: SaveFlightInfoUseCase,
    private val vehicleSelectionUseCase: BookingOfferSaver,
    private val addressLookupUseCase: AddressLookupUseCase,
    private val flightInfoRequiredUseCase: FlightInfoRequiredUseCase,
    private val priceFormatter: PriceFormatter,
    private val flightInfoProvider: DateTimeFormatter,
    internal val onPickupClick: () -> Unit,
    internal val onDestinationClick: () -> Unit,
    internal val onViaClick: () -> Unit,
    internal val onFlightInfoUpdated: (String) -> Unit,
    internal val onDateClick: () -> Unit,
    internal val onVehicleSelected: (String) -> Unit,
    internal val onFlightInfoAction: suspend () -> Unit,
    internal val onPrebookingSaved: suspend () -> Unit,
    private val onCloseConfirmed: suspend () -> Unit,
) : StatusViewModel(application) {
    /**
     * Set only by the first successful fetch and never cleared, including by requestDismiss, so
     * saveBooking always writes back the booking as it was first loaded.
     */
    private var originalBooking: BookingModel? = null
    /**
     * Replaced on every successful fetch and by each local edit; requestDismiss sets it to null.
     */
    internal var currentBooking: BookingModel? = null
    /**
     * Comes from the booked offer's vehicleName when the id matches, otherwise from the last
     * group's name; it feeds the info action of the placeholder vehicle card.
     */
    private var selectedVehicleName: String? = null
    /**
     * Written only when loadVehicleTypes finds an offer, so it keeps the last found offer and the
     * inline warning at save can still name it.
     */
    private var selectedOffer: DomainOffer? = null
    /**
     * Holds the result of the latest loadVehicleTypes, null when nothing was found; the save
     * button refuses to save while it is null.
     */
    private var availableOffer: DomainOffer? = null
    /**
     * Stays false until the first updateFareSummary call finishes, success or not; previousFare is
     * captured only while it is false.
     */
    protected var fareChecked: Boolean = false
    /**
     * Baseline fare for the change banner. If the first fare request fails, the flag still becomes
     * true, so this stays null and the banner shows the generic hint until requestDismiss resets
     * the flag.
     */
    protected var previousFare: Fare? = null
    protected var currentFare: Fare? = null
    /**
     * Holds a fare kind label followed by the formatted price, or null when the fare request
     * failed.
     */
    protected var fareText: String? = null

    val isLoading = MutableLiveData<Boolean>()
    val toolbarState = MutableLiveData<AboutToolbarModel>()
    val pickupState = MutableLiveData<InputFieldModel>()
    val itemsState = MutableLiveData<List<AddressInputFieldModel>>()
    val flightInfoState = MutableLiveData<FlightInfoButtonModel?>()
    var vehicleTypeState = MutableLiveData<VehicleTypeModel>()
    val fareHintState = MutableLiveData<BannerModel?>()
    val paymentState = MutableLiveData<DriverDetails?>()
    val inlineErrorMessage = MutableLiveData<String?>()
    /**
     * Maps a via id to its error text. It is filled by the save click and read by buildRouteItems
     * on IO coroutines.
     */
    val addressErrors: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * Copies the save button's current state with only isLoading replaced; it yields null while
     * saveButtonState has no value.
     */
    val footerState = o0_2.b(isLoading) { loading ->
        saveButtonState.value?.copy(isLoading = loading)
    }
    val saveButtonState = MutableLiveData<SubmitButtonState>()

    /**
     * Initial values are posted with postValue, so observers see them after a main-thread dispatch
     * rather than during construction.
     */
    init {
        isLoading.postValue(false)
        toolbarState.postValue(
            AboutToolbarModel(
                title = getStringFromApplication(R.string.prebook_edit_title),
                endButton = AboutButtonModel(
                    iconResId = R.drawable.ic_arrow_left,
                    onClickAction = ::requestDismiss,
                ),
            ),
        )
        // On click, the save button checks the offer and every via address, and it saves only when
        // both checks pass.
        saveButtonState.postValue(
            SubmitButtonState(
                text = getStringFromApplication(R.string.prebook_save_cta),
                onClickAction = {
                    val inlineErrorTextMessage = if (availableOffer == null) {
                        // No offer is available for the booking, so the warning names the last
                        // found offer, or an empty name if none was ever found.
                        getFormattedString(
                            id = R.string.prebook_vehicle_type_inline_warning,
                            selectedOffer?.name.orEmpty(),
                        )
                    } else {
                        null
                    }
                    addressErrors.clear()
                    currentBooking?.viaAddresses?.forEach { via ->
                        val errorMessage = if (via.coordinates == null) {
                            // A via without coordinates gets the generic error under its id. The
                            // map was cleared just before, so errors from an earlier tap do not
                            // linger.
                            getStringFromApplication(R.string.generic_form_inline_error_message)
                        } else {
                            null
                        }
                        errorMessage?.also { message ->
                            addressErrors[via.id] = message
                        }
                    }
                    inlineErrorMessage.postValue(inlineErrorTextMessage)
                    if (inlineErrorTextMessage == null && addressErrors.isEmpty()) {
                        // The save runs only when there is no offer warning and no via error.
                        saveButtonState.postValue(saveButtonState.value?.copy(isLoading = true))
                        viewModelScope.launch(Dispatchers.IO) {
                            // Runs the save request for this view model, then reloads.
                            // fetchPreBooking starts its own coroutine in viewModelScope, so the
                            // completion handler below does not wait for that reload.
                            RequestSaveCoroutine(this@EditPrebookingViewModel)()
                            fetchPreBooking()
                        }.invokeOnCompletion {
                            // invokeOnCompletion also fires when the coroutine fails or is
                            // cancelled, so the spinner is turned off in every case.
                            saveButtonState.postValue(saveButtonState.value?.copy(isLoading = false))
                        }
                    } else {
                        // Rebuilding the route items makes each via field pick up its errorText
                        // from addressErrors.
                        currentBooking?.also {
                            viewModelScope.launch(Dispatchers.IO) {
                                // show the inline address errors
                                buildRouteItems(it)
                            }
                        }
                    }
                },
            ),
        )
    }

    /**
     * Used as the toolbar button action and as the action of the fetch error dialog. It clears the
     * working state but keeps originalBooking. The restore and onCloseConfirmed run in two
     * separate coroutines, so nothing orders them against each other.
     */
    override fun requestDismiss() {
        currentBooking = null
        selectedVehicleName = null
        selectedOffer = null
        availableOffer = null
        fareChecked = false
        previousFare = null
        currentFare = null
        fareText = null
        viewModelScope.launch(Dispatchers.IO) {
            saveBooking()
        }
        viewModelScope.launch(Dispatchers.IO) {
            onCloseConfirmed()
        }
    }

    // restores the booking as it was first loaded
    internal suspend fun saveBooking() {
        originalBooking?.also {
            updateBookingUseCase.update(it)
        }
    }

    /**
     * Returns true only when the booking has a date and the requirement check succeeds with true;
     * a failed check counts as not required.
     */
    protected suspend fun canDisplayFlightInfo(
        bookingModel: BookingModel,
    ): Boolean {
        val hasDate = bookingModel.date != null
        val isRequired = when (val result = flightInfoRequiredUseCase.isRequired(bookingModel.pickupAddress)) {
            is Result.ResultSuccess -> result.data
            is Result.ResultError -> false
        }
        return hasDate && isRequired
    }

    /**
     * On failure it posts an error dialog whose action dismisses the screen, and the status stays
     * on progress. Vehicle types load before the fare, and the route items are built last, before
     * the status switches to content.
     */
    fun fetchPreBooking() {
        setStatus(2) // progress
        viewModelScope.launch(Dispatchers.IO) {
            val paymentStatusResult = prebookingUseCase.getPaymentStatus()
            if (paymentStatusResult is PaymentStatusResult.PaymentStatusSuccess) {
                // Only the first successful load sets the snapshot; later reloads leave it
                // unchanged.
                if (originalBooking == null) {
                    originalBooking = paymentStatusResult.booking
                }
                currentBooking = paymentStatusResult.booking
                loadVehicleTypes()
                updateFareSummary()
                buildRouteItems(paymentStatusResult.booking)
                setStatus(0) // content
            } else {
                errorEvent.postValue(
                    Event(
                        content = GenericDialogErrorEvent(
                            action = ::requestDismiss,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Falls back to the unknown-card icon when there is no booking or no payment method.
     */
    protected fun getPaymentIconRes(): Int {
        val iconRes = currentBooking?.paymentMethod?.run {
            paymentMethodType.getSmallCardIconRes()
        } ?: R.drawable.ic_card_unknown_small
        return iconRes
    }

    /**
     * Only reloads and does not change currentBooking itself.
     */
    fun onDateSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchPreBooking()
        }
    }

    /**
     * The lookup result replaces only the destination. A lookup error leaves the booking
     * unchanged. A null lookup model sets the destination to null. The change is persisted before
     * the reload, so the reload reflects it.
     */
    fun onDestinationAddressSet() {
        viewModelScope.launch(Dispatchers.IO) {
            viewModelScope.launch(Dispatchers.IO) {
                // return@launch leaves the inner launch, so nothing after the lookup runs on
                // error.
                addressLookupUseCase.lookup().run {
                    when (this) {
                        is Result.ResultSuccess -> data
                        is Result.ResultError -> return@launch
                    }
                }.let { addressLookupModel ->
                    currentBooking = currentBooking?.copy(
                        destinationAddress = addressLookupModel?.destination,
                    )?.also { safeCurrentBooking ->
                        viewModelScope.launch(Dispatchers.IO) {
                            updateBookingUseCase.update(safeCurrentBooking)
                            fetchPreBooking()
                        }
                    }
                }
            }
        }
    }

    fun onFlightInfoUpdated() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchPreBooking()
        }
    }

    /**
     * Clears the inline vehicle warning before reloading. The vehicle shown afterwards is chosen
     * again by loadVehicleTypes from the booking's offer.
     */
    fun onOfferSelected(offer: DomainOffer) {
        viewModelScope.launch(Dispatchers.IO) {
            // reset any inline error
            inlineErrorMessage.postValue(null)
            fetchPreBooking()
        }
    }

    /**
     * Works like onDestinationAddressSet but replaces the pickup address. The copy, update and
     * reload run in one Main-dispatcher coroutine, with update awaited directly.
     */
    fun onPickupAddressSet() {
        viewModelScope.launch(Dispatchers.IO) {
            viewModelScope.launch(Dispatchers.IO) {
                addressLookupUseCase.lookup().run {
                    when (this) {
                        is Result.ResultSuccess -> data
                        is Result.ResultError -> return@launch
                    }
                }.let { addressLookupModel ->
                    val pickupAddress = addressLookupModel?.pickup
                    viewModelScope.launch(Dispatchers.Main) {
                        currentBooking = currentBooking?.copy(
                            pickupAddress = pickupAddress,
                        )?.also { safeCurrentBooking ->
                            updateBookingUseCase.update(safeCurrentBooking)
                            fetchPreBooking()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the via errors, because the whole via list is replaced by the lookup's vias and old
     * ids may be gone.
     */
    fun onViaSet() {
        viewModelScope.launch(Dispatchers.IO) {
            viewModelScope.launch(Dispatchers.IO) {
                addressLookupUseCase.lookup().run {
                    when (this) {
                        is Result.ResultSuccess -> data
                        is Result.ResultError -> return@launch
                    }
                }.let { addressLookupModel ->
                    addressErrors.clear()
                    currentBooking = currentBooking?.copy(
                        viaAddresses = addressLookupModel?.vias,
                    )?.also { safeCurrentBooking ->
                        viewModelScope.launch(Dispatchers.IO) {
                            updateBookingUseCase.update(safeCurrentBooking)
                            fetchPreBooking()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the flight model and button as a two-entry list, then casts each entry back. When
     * shown, the button comes from the existing flight info or offers to add details.
     */
    private suspend fun updateFlightInfo(booking: BookingModel) {
        val (flightInfoModel, flightInfoButtonModel) = if (canDisplayFlightInfo(booking)) {
            // Flight info is enabled
            booking.flightInfo.let { flightInfo ->
                listOf(
                    flightInfo,
                    flightInfo?.let {
                        RideDetailsMapper.buildFlightInfo(
                            context = getApplication<Application>(),
                            flightInfo = it,
                            formatter = flightInfoProvider,
                            onFlightDetailsClicked = ::onFlightInfoClicked,
                        )
                    } ?: FlightInfoButtonModel(
                        text = getStringFromApplication(R.string.prebook_edit_flight_details_add),
                        onClick = ::onFlightInfoClicked,
                    ),
                )
            }
        } else {
            // Flight info disabled
            listOf(null, null)
        }
        // When flight info is not shown, null is saved, which drops any stored flight info. If the
        // requirement check failed, the stored flight info is kept.
        if (booking.date == null || flightInfoRequiredUseCase.isRequired(booking.pickupAddress) !is Result.ResultError) {
            // Example: with a date and a successful false check, null is saved and the stored info
            // is dropped. With a date and a failed check, nothing is saved.
            saveFlightInfoUseCase.save(flightInfoModel = flightInfoModel as? FlightInfoModel)
        }
        // The safe cast yields null when flight info is disabled, which hides the button.
        flightInfoState.postValue(flightInfoButtonModel as? FlightInfoButtonModel)
    }

    /**
     * Posts the date field, then the list of pickup, each via and destination, in that order.
     * Flight info is updated and awaited before the list is posted.
     */
    internal suspend fun buildRouteItems(booking: BookingModel) {
        pickupState.postValue(
            InputFieldModel(
                title = getStringFromApplication(R.string.generic_header_date_time),
                value = booking.date?.let(dateFormatter::format)
                    ?: getStringFromApplication(R.string.prebook_when_asap_status),
                hint = getStringFromApplication(R.string.generic_header_date_time),
                onClick = EditDateRequest(this),
            ),
        )
        val items = mutableListOf<AddressInputFieldModel>()
        items += listOf(
            AddressInputFieldModel(
                fieldInputModel = InputFieldModel(
                    title = getStringFromApplication(R.string.generic_header_pickup),
                    value = booking.pickupAddress?.description,
                    hint = getStringFromApplication(R.string.generic_header_pickup),
                    onClick = EditPickupAddressRequest(this),
                ),
                action = AboutButtonModel(
                    iconResId = R.drawable.ic_add,
                    onClickAction = AddViaRequest(this),
                ),
            ),
        )
        // Each via field shows any error stored under its id. A via's remove button filters that
        // id out of currentBooking, persists the result and reloads.
        booking.viaAddresses?.forEach { model ->
            items.add(
                AddressInputFieldModel(
                    fieldInputModel = InputFieldModel(
                        title = getStringFromApplication(R.string.generic_header_via),
                        tag = AddressFieldType(model.id),
                        value = model.description,
                        hint = getStringFromApplication(R.string.generic_header_via),
                        errorText = addressErrors[model.id],
                        onClick = SelectAddressRequest(this, model.id),
                    ),
                    action = AddressFieldType(model.id).let { removeTag ->
                        AboutButtonModel(
                            iconResId = R.drawable.ic_clear,
                            onClickAction = {
                                currentBooking = currentBooking?.run {
                                    // Removes every via with the tapped id. The copy is assigned
                                    // on the click thread before the IO coroutine persists it.
                                    copy(viaAddresses = viaAddresses?.filterNot { via -> via.id == removeTag.id })
                                }?.also { safeCurrentBooking ->
                                    viewModelScope.launch(Dispatchers.IO) {
                                        updateBookingUseCase.update(safeCurrentBooking)
                                        fetchPreBooking()
                                    }
                                }
                            },
                        )
                    },
                ),
            )
        }
        items += listOf(
            AddressInputFieldModel(
                fieldInputModel = InputFieldModel(
                    title = getStringFromApplication(R.string.generic_header_destination),
                    value = booking.destinationAddress?.description,
                    hint = getStringFromApplication(R.string.generic_header_destination),
                    onClick = EditDestinationAddressRequest(this),
                ),
            ),
        )
        updateFlightInfo(
            booking = booking,
        )
        itemsState.postValue(items)
    }

    /**
     * Searches every group for the booked offer's id, and the first match wins. Example: booked id
     * A with category X and groups [G1{B}, G2{C of category X}]: no id matches, so C is picked
     * from G2 and the vehicle name becomes G2.
     */
    private suspend fun loadVehicleTypes() {
        val selectedOffer = when (val summary = vehicleTypesUseCase.getOffers()) {
            is VehicleTypesResult.Success -> {
                val bookedOffer = currentBooking?.offer
                var offer = bookedOffer?.let {
                    summary.data.groups.firstNotNullOfOrNull { group ->
                        group.offers.firstNotNullOfOrNull { offer ->
                            if (offer.id == bookedOffer.id) {
                                selectedVehicleName = bookedOffer.vehicleName
                                offer
                            } else {
                                null
                            }
                        }
                    }
                }
                // If no offer matches the booked id, this falls back to the last group and picks
                // an offer of the same category as the booked one. The vehicle name becomes the
                // group name even when no offer there matches. With no groups, no offer is picked.
                if (offer == null) {
                    summary.data.groups.lastOrNull()?.let { group ->
                        offer = currentBooking?.offer?.let { booked ->
                            group.offers.firstOrNull { it.category == booked.category }
                        }
                        selectedVehicleName = group.name
                    }
                }
                offer
            }

            is VehicleTypesResult.Error -> {
                // Posts a dialog whose retry action runs fetchPreBooking again, and no offer is
                // selected.
                errorEvent.postValue(
                    Event(
                        content = ErrorDialogEvent(::fetchPreBooking, null),
                    ),
                )
                null
            }

            VehicleTypesResult.Loading -> {
                null
            }
        }
        // Saved even when null, so a failed or empty load also clears the saved selection.
        vehicleSelectionUseCase.save(offer = selectedOffer)
        availableOffer = selectedOffer
        if (selectedOffer == null) {
            // Shows a placeholder card with a blank id. It gets an info action only if a vehicle
            // name is known.
            vehicleTypeState.postValue(
                VehicleTypeModel(
                    id = "",
                    iconResId = R.drawable.ic_offer_car,
                    title = getStringFromApplication(R.string.prebook_vehicle_type_selector),
                    infoAction = selectedVehicleName?.let { vehicleName -> ShowVehicleTypeAction(this, vehicleName) },
                ),
            )
        } else {
            val availableOffer = selectedOffer
            this.selectedOffer = selectedOffer
            // More than 6 passengers gives the van icon; exactly 6 still gives the car icon.
            val icon = if (availableOffer.passengers > 6) R.drawable.ic_offer_van else R.drawable.ic_offer_car
            vehicleTypeState.postValue(
                VehicleTypeModel(
                    id = availableOffer.id,
                    title = availableOffer.name,
                    iconResId = icon,
                    infoLabel = getQuantityText(
                        id = R.plurals.offers_screen_label_passengers,
                        quantity = availableOffer.passengers,
                        availableOffer.passengers.toString(),
                    ),
                    hasWheelchairAccess = 2 == availableOffer.vehicleType,
                    infoAction = availableOffer.vehicleName?.let { vehicleName ->
                        ShowOfferDetailsAction(this, vehicleName)
                    },
                ),
            )
        }
    }

    /**
     * Chooses the fare label by the ordinal of the fare kind: 0 is fixed, 1 is estimated and 2 is
     * a range. Any other ordinal throws. Example: the first load returns 20, so previous and
     * current are both 20 and the generic hint shows; a later load returning 25 shows the change
     * banner from 20 to 25.
     */
    internal suspend fun updateFareSummary() {
        when (val fareResult = fareUseCase.getFare()) {
            is Result.ResultSuccess -> {
                val fare = fareResult.data.also { newFare ->
                    currentFare = newFare
                }
                fareText = fare.run {
                    "${
                        when (ConverterHelper.ordinal(kind)) {
                            0 -> getStringFromApplication(R.string.prebook_offer_fixed_fare)
                            1 -> getStringFromApplication(R.string.prebook_offer_estimated_fare)
                            2 -> getStringFromApplication(R.string.prebook_offer_range_fare)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } ${priceFormatter.format(fare).text}"
                }
                // Only the first call captures the baseline; later calls change currentFare alone.
                if (!fareChecked) {
                    previousFare = currentFare
                }
            }

            is Result.ResultError -> {
                currentFare = null
                fareText = null
            }
        }
        if (!fareChecked) {
            fareChecked = true
        }
        // With a fare, the title is the fare text and the subtitle is the payment method text.
        // Without a fare, the title is the payment method text and there is no subtitle.
        paymentState.postValue(
            DriverDetails(
                title = fareText ?: currentBooking?.paymentMethod?.getDisplayText(getApplication<Application>()).orEmpty(),
                subtitle = fareText?.run {
                    currentBooking?.paymentMethod?.getDisplayText(getApplication<Application>())
                },
                iconResId = getPaymentIconRes(),
                iconDrawable = getDrawableFromApplication(getPaymentIconRes()),
                iconContentDescription = currentBooking?.paymentMethod?.getContentDescription(getApplication<Application>()),
            ),
        )
        // The change banner needs both fares and a difference between them; otherwise the generic
        // hint is posted.
        fareHintState.postValue(
            if (currentFare != null && previousFare != null && previousFare != currentFare) {
                getFormattedString(
                    R.string.prebook_fare_change_description,
                    priceFormatter.format(previousFare!!).text,
                    priceFormatter.format(currentFare!!).text,
                )
            } else {
                getStringFromApplication(R.string.prebook_fare_hint_description)
            }.let {
                BannerModel(
                    messageItemModel = AboutListItemModel(description = it),
                )
            },
        )
    }

    abstract fun onVehicleTypeClicked()

    abstract fun onPickupClicked()

    protected abstract fun onDestinationClicked()

    abstract fun onViaClicked()

    protected abstract fun onFlightInfoClicked()

    abstract fun onDateClicked()

    protected abstract fun refreshContent()

    protected abstract fun onPaymentMethodClicked()

    /**
     * Delegates to the subclass's refreshContent.
     */
    override fun refresh() {
        refreshContent()
    }
}
