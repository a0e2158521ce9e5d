package offer

import android.app.Application

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.heytaxi.passengerapp.R
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.belronex.core.data.model.payment.getContentDescription
import com.belronex.core.data.model.payment.getDisplayText
import com.belronex.core.presentation.AddressFieldType

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import businessaccount.IsBusinessAccountUseCase
import address.GetBookingAddressesUseCase
import analyticsapi.AnalyticsTracker
import app.livedata.bridge.BookingOfferSaver
import app.presentation.mapper.buildPromoDiscount
import app.presentation.mapper.toFareItem
import app.result.Outcome
import app.result.Result
import app.ui.model.BadgeModel
import app.ui.about.AboutButtonModel
import app.ui.about.AboutListItemModel
import app.ui.model.BannerModel
import app.ui.model.NotificationType
import app.ui.model.OptionCellModel
import app.ui.model.SubmitButtonState
import app.ui.util.ScreenEvent
import app.ui.util.StatusViewModel
import app.ui.util.getFareTypeLabel
import app.ui.util.getFormattedString
import app.ui.util.getQuantityText
import app.ui.util.getSmallCardIconRes
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import booking.BookingResult
import bookingrequest.BookingRequestSender
import checks.CheckUtils
import payment.validation.PaymentMethodMapper
import app.di2.ConfirmBookingDialogEvent
import app.di2.DialogEvent
import app.di2.ErrorEvent
import app.di2.FleetsChangedDialogEvent
import app.di2.GenericDialogErrorEvent
import app.di2.NoDriversDialogEvent
import app.di2.RetryBookingDialogEvent
import errors.ErrorEventFactory
import app.event.Event
import app.util.FareFormatter
import fare.OfferFareLoader
import fleet.BookingAddresses
import fleet.Fleet
import fleet.FleetList
import fleet.Offer
import fleets.FleetsResult
import fleetsource.FleetSource
import formatter.DateFormatter
import app.util.PercentFormatter
import app.util.PriceFormatter
import org.threeten.bp.ZonedDateTime
import offercard.OfferCardModel
import offerremote.OfferRemoteSource
import paymentmethod.PaymentMethodSource
import pricedetails.PriceDetailsInfo
import app.promo.PromoCode
import remoteconfig.FlagProvider
import remoteconfig.RemoteFlag
import settings.OfferSettings
import flags.BooleanSource
import suspend.storage.ReadWriteStorage
import surcharge.SurchargeType
import tracking.BookLaterClicked
import tracking.BookNowClicked
import tracking.EtaUpdated
import tracking.FleetSelected
import tracking.OfferScreenRefreshed
import tracking.PartnerFleetShown
import tracking.SurgePricingShown
import app.booking.mapper.toDomainAmount
import com.belronex.core.data.model.coupon.Coupon

class OfferViewModelImpl(
    application: Application,
    private val bookingRepository: BookingOfferSaver,
    private val offerRepository: OfferRemoteSource,
    private val fareRepository: FleetSource,
    private val etaRepository: PaymentMethodSource,
    private val configRepository: PaymentMethodMapper,
    private val isBusinessAccountUseCase: IsBusinessAccountUseCase,
    private val checkUtils: CheckUtils,
    private val resourceSaver: BooleanSource<Boolean>,
    private val readStorage: ReadWriteStorage<ZonedDateTime>,
    private val paymentSource: OfferFareLoader,
    private val pageSource: BookingRequestSender,
    val analyticsTracker: AnalyticsTracker,
    private val preBookingFlag: BooleanSource<Boolean>,
    private val booleanSource: BooleanSource<Boolean>,
    private val notesFlag: BooleanSource<Boolean>,
    private val promoCodeFlag: RemoteFlag<Boolean>,
    private val getBookingAddresses: GetBookingAddressesUseCase,
    private val isCorporateProfile: IsBusinessAccountUseCase,
    private val fareFormatter: FareFormatter,
    private val dateFormatter: DateFormatter,
    private val percentFormatter: PercentFormatter,
    private val priceFormatter: PriceFormatter,
    private val flagProvider: FlagProvider<Boolean>,
    private val offerSettings: OfferSettings,
    private val onAddressFieldClick: suspend (AddressFieldType, Boolean) -> Unit,
    private val onNotes: () -> Unit,
    private val onRequestPayment: () -> Unit,
    private val onBookLater: () -> Unit,
    private val onBookingCreated: (String, String) -> Unit,
    private val onBookingQueued: suspend () -> Unit,
    private val onPaymentMethodRequired: () -> Unit,
    private val onPaymentAuthenticationRequired: () -> Unit,
    private val onVerificationRequired: () -> Unit,
    private val onSelectOffer: (String) -> Unit,
    private val onPromo: () -> Unit,
    private val onDismiss: suspend () -> Unit
) : StatusViewModel(application), OfferViewModel {

    // Non-null only while a booking request is running.
    var bookingJob: Job? = null

    private var offerGroups: FleetList? = null
    private var selectedGroup: Fleet? = null
    private var selectedOffer: Offer? = null
    private var paymentMethod: DomainPaymentMethod? = null
    private var selectedOfferId: String? = null // reset on clear
    private var preferredOfferId: String? = null
    private var preBookingDate: ZonedDateTime? = null
    private var etaInfo: PromoCode? = null // reset on clear
    private var lastPickupAddress: BookingAddresses? = null // reset on clear
    private var isPreBookingEnabled = false // reset on clear
    private var isNotesFetching = false // reset on clear
    private var isFleetEmpty = false // reset on clear
    private var paymentInfo: PriceDetailsInfo? = null
    private val bookingJobs = mutableListOf<Job>()
    private var pageStep = 1
    // Insertion-ordered and never cleared, so prices of fleets viewed earlier stay here keyed by
    // their Offer.
    private val offerPrices = LinkedHashMap<Offer, DomainOfferProps>()
    // Holds at most one entry, filled by updateSelectedOffer.
    private val visibleOfferPrices = LinkedHashMap<Offer, DomainOfferProps>()
    private var offersLiveData = MutableLiveData<List<FleetViewModel>?>()
    private var selectedOfferLiveData = MutableLiveData<OfferCardModel?>()
    private val priceDetailsLiveData = MutableLiveData<PriceDetailsInfo?>()
    private val bannerLiveData = MutableLiveData<BannerModel?>()

    init {
        priceDetailsLiveData.map { it }
    }

    private var offerSelectionLiveData = MutableLiveData<Event<OfferEvent>>()
    private val buttonStateLiveData = MutableLiveData<SubmitButtonState?>()
    private val bottomSheetLiveData = MutableLiveData<Event<ScreenEvent>>()
    private val promoAvailableLiveData = MutableLiveData<Boolean?>()
    private val preBookingEnabledLiveData = MutableLiveData<Boolean?>()
    private val etaLoadingLiveData = MutableLiveData<Boolean?>()
    private val promoCodeLiveData = MutableLiveData<Boolean?>()
    private val preBookingVisibleLiveData = MutableLiveData<Boolean?>()
    private val notesEnabledLiveData = MutableLiveData<Boolean?>()

    private val promoOptionLiveData = MediatorLiveData<OptionCellModel?>().apply {
        addSource(promoAvailableLiveData) { updatePromoOption() }
        addSource(promoCodeLiveData) { updatePromoOption() }
    }
    private val preBookingOptionLiveData = MediatorLiveData<OptionCellModel?>().apply {
        addSource(preBookingEnabledLiveData) { updatePreBookingOption() }
        addSource(preBookingVisibleLiveData) { updatePreBookingOption() }
    }
    private val notesOptionLiveData = MediatorLiveData<OptionCellModel?>().apply {
        addSource(etaLoadingLiveData) { updateOptions() }
        addSource(notesEnabledLiveData) { updateOptions() }
    }

    // Rebuilt when any option changes, always in the order promo, pre-booking, notes, with hidden
    // options left out.
    private val optionsLiveData = MediatorLiveData<List<OptionCellModel>>().apply {
        addSource(promoOptionLiveData) { updateStates() }
        addSource(preBookingOptionLiveData) { updateStates() }
        addSource(notesOptionLiveData) { updateStates() }
    }

    // 0 ready, 1 error, 2 loading
    var passengerCountLiveData = MutableLiveData(2)
    var paymentCountLiveData = MutableLiveData(2)
    var fleetCountLiveData = MutableLiveData(2)

    // Priority is ready, then error, then loading. For example, fleet 0, passenger 1 and payment 2
    // give status 1, because any error wins over a pending load.
    var loadingLiveData = MediatorLiveData<Unit>().apply {
        addSource(fleetCountLiveData) { updateLoadingState() }
        addSource(passengerCountLiveData) { updateLoadingState() }
        addSource(paymentCountLiveData) { updateLoadingState() }
    }

    // The id is stored in selectedOfferId. updateFleetTabs uses it to pick the starting tab, and
    // selectOffer uses it as the third fallback.
    private suspend fun loadSelectedPaymentMethod(): String? {
        fleetCountLiveData.postValue(2)
        val result = bookingRepository.execute()
        return if (result is Result.ResultSuccess) {
            selectedOfferId = result.data.id
            fleetCountLiveData.postValue(0)
            selectedOfferId
        } else {
            fleetCountLiveData.postValue(1)
            null
        }
    }

    private suspend fun refreshOfferState() {
        // Returns with no state change when nothing needs refetching, so passengerCountLiveData
        // keeps its last value.
        if (!canFetchFleets()) return
        // The banner is cleared before fetching so a banner for old offers is not left showing.
        bannerLiveData.postValue(null)
        // Cleared before every fetch. Only the Unavailable branch sets it back, forcing the next
        // canFetchFleets to return true.
        isPreBookingEnabled = false
        passengerCountLiveData.postValue(2)
        when (val result = fareRepository.execute()) {
            is FleetsResult.Success -> {
                resetFleetViewModelData()
                // An empty fleet list counts as an error and leaves offerGroups null.
                if (result.fleets.fleets.isNotEmpty()) {
                    offerGroups = result.fleets
                    passengerCountLiveData.postValue(0)
                } else {
                    passengerCountLiveData.postValue(1)
                }
            }
            is FleetsResult.Unavailable -> {
                // Marked ready rather than error so the screen is not stuck loading while the
                // dialog offers initialize() or requestDismiss().
                isPreBookingEnabled = true
                pageStep = 4
                bottomSheetLiveData.postValue(Event(ScreenEvent.RESET))
                dialogEvent.postValue(Event(FleetsChangedDialogEvent({ initialize() }, { requestDismiss() })))
                passengerCountLiveData.postValue(0)
            }
            is FleetsResult.Error -> {
                resetFleetViewModelData()
                passengerCountLiveData.postValue(1)
            }
        }
    }

    fun fetchBookingNotes() {
        viewModelScope.launch(Dispatchers.IO) {
            // True only when notes are saved. It drives the badge of the notes option, not its
            // visibility.
            etaLoadingLiveData.postValue(resourceSaver.get())
        }
    }

    private fun fetchDate() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = readStorage.load()) {
                is Result.ResultSuccess -> setFareSelectionResult(result.data)
                is Result.ResultError -> setFareSelectionResult(null)
            }
        }
    }

    private fun fetchOfferPrices() {
        synchronized(visibleOfferPrices) { visibleOfferPrices.keys.toList() }.forEach { offer ->
            val job = viewModelScope.launch(Dispatchers.IO) {
                // The fare is written into the shared DomainOfferProps in place. Each job is kept in
                // bookingJobs so a fleet switch can cancel it.
                val offerPrice = synchronized(visibleOfferPrices) { visibleOfferPrices[offer] }
                offerPrice?.domainFare = paymentSource.load(offer)
                updateOffers()
            }
            bookingJobs.add(job)
        }
    }

    private fun fetchPaymentInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // A method is kept only if both the fetch and the configRepository check succeed.
            // Otherwise it stays null.
            paymentMethod = when (val result = etaRepository.execute()) {
                is Result.ResultSuccess ->
                    if (configRepository.map(result.data) is Outcome.OutcomeIdle) result.data else null
                is Result.ResultError -> null
            }
            // Posts ready whatever the outcome, so a missing payment method never shows as a
            // loading error. It only makes the book button ask for payment.
            paymentCountLiveData.postValue(0)
            paymentInfo = buildPaymentInfo()
            priceDetailsLiveData.postValue(paymentInfo)
        }
    }

    override fun refresh() {
        trackAsync(analyticsTracker, OfferScreenRefreshed)
        // The payment method is refetched only while none is set.
        if (paymentMethod == null)
            fetchPaymentInfo()
    }

    internal suspend fun getErrorEventForErrorCode(errorCode: String?): ErrorEvent {
        val context = getApplication<Application>()
        return ErrorEventFactory.create(errorCode, context, isCorporateProfile.isBusinessAccount()) { onRequestPayment() }
    }

    private suspend fun buildPaymentInfo(): PriceDetailsInfo {
        val method = paymentMethod
        val displayText = if (method == null) {
            getStringFromApplication(R.string.booking_screen_button_selectPaymentMethod)
        } else {
            method.getDisplayText(getApplication<Application>()) ?: ""
        }
        val iconRes = paymentMethod?.let { it.paymentMethodType.getSmallCardIconRes() }
            ?: R.drawable.ic_card_unknown_small
        val contentDescription = paymentMethod?.getContentDescription(getApplication<Application>())
        return PriceDetailsInfo(
            text = displayText,
            iconRes = iconRes,
            contentDescription = contentDescription,
            onClick = getSelectedPaymentMethodClickListener()
        )
    }

    // Null when the flag is on or the method is a business type, so the price details row is not
    // clickable.
    suspend fun getSelectedPaymentMethodClickListener(): (() -> Unit)? = when {
        booleanSource.get().not() -> when (paymentMethod?.paymentMethodType) {
            DomainPaymentMethodType.LEGACY_BUSINESS,
            DomainPaymentMethodType.BUSINESS_SOLUTION -> null
            else -> onRequestPayment
        }
        else -> null
    }

    // Keeps the preferred offer, then the current one, then the last selected one, else the first of the fleet.
    private fun selectOffer() {
        val offer: Offer? = selectedGroup?.offers?.find { it.id == preferredOfferId }
                        ?: selectedGroup?.offers?.find { it.id == selectedOffer?.id }
                        ?: selectedGroup?.offers?.find { it.id == selectedOfferId }
                        ?: selectedGroup?.offers?.getOrNull(0)
        selectedOffer = offer

        // The repository receives selectedOffer as it stands when the ETA job finishes, cancelled
        // or not.
        updateEta().invokeOnCompletion {
            viewModelScope.launch(Dispatchers.IO) { offerRepository.execute(selectedOffer) }
            trackAsync(analyticsTracker, EtaUpdated)
        }
    }

    // Reopens the address field of the given type from the offer screen.
    suspend fun onAddressChanged(type: AddressFieldType, isEnabled: Boolean) = onAddressFieldClick(type, isEnabled)

    private fun onBookButtonClicked() {
        // The tracked event depends only on whether a pre-booking date is set.
        val event = if (preBookingDate != null) BookLaterClicked else BookNowClicked
        trackAsync(analyticsTracker, event)
        // With no payment method the click asks for one instead of booking.
        if (paymentMethod == null) {
            onRequestPayment()
        } else {
            sendBookingRequest()
        }
    }

    private suspend fun requestBooking() {
        // isLoading stays true while the request runs. Every outcome that needs user
        // action or shows an error posts false again, and resetSelection does the same after
        // success or queueing.
        buttonStateLiveData.postValue(buttonStateLiveData.value?.copy(isLoading = true))
        val result = pageSource.execute()
        val job = bookingJob
        // A result that arrives after requestDismiss cancelled the job is dropped, so no
        // navigation or dialog follows a dismissed screen. The job is still cleared below.
        if (job != null && !job.isCancelled) {
            when (result) {
                is BookingResult.Success -> {
                    resetSelection()
                    onBookingCreated(result.journeyId, result.bookingId)
                }
                is BookingResult.Queued -> {
                    resetSelection()
                    resetSelection()
                    viewModelScope.launch(Dispatchers.IO) { onBookingQueued() }
                }
                is BookingResult.ConfirmationRequired ->
                    postErrorEvent(Event(ConfirmBookingDialogEvent { sendBookingRequest() }))
                is BookingResult.DuplicateBooking ->
                    postErrorEvent(Event(RetryBookingDialogEvent { sendBookingRequest() }))
                is BookingResult.PaymentMethodRequired -> {
                    onPaymentMethodRequired()
                    buttonStateLiveData.postValue(buttonStateLiveData.value?.copy(isLoading = false))
                }
                is BookingResult.PaymentAuthenticationRequired -> {
                    onPaymentAuthenticationRequired()
                    buttonStateLiveData.postValue(buttonStateLiveData.value?.copy(isLoading = false))
                }
                is BookingResult.VerificationRequired -> {
                    onVerificationRequired()
                    buttonStateLiveData.postValue(buttonStateLiveData.value?.copy(isLoading = false))
                }
                is BookingResult.NoDriversAvailable -> postErrorEvent(Event(NoDriversDialogEvent))
                is BookingResult.PaymentError ->
                    postErrorEvent(Event(getErrorEventForErrorCode(result.error?.code)))
                is BookingResult.ValidationError ->
                    postErrorEvent(Event(getErrorEventForErrorCode(result.error?.code)))
                is BookingResult.AccountError ->
                    postErrorEvent(Event(getErrorEventForErrorCode(result.error?.code)))
                is BookingResult.FareError ->
                    postErrorEvent(Event(getErrorEventForErrorCode(result.error?.code)))
                is BookingResult.ServerError ->
                    postErrorEvent(Event(getErrorEventForErrorCode(result.error?.code)))
                is BookingResult.Cancelled -> Unit
                else -> {
                    dialogEvent.postValue(Event(GenericDialogErrorEvent()))
                    buttonStateLiveData.postValue(buttonStateLiveData.value?.copy(isLoading = false))
                }
            }
        }
        // Cleared in every outcome so sendBookingRequest can start a new request afterwards.
        bookingJob = null
    }

    // A non-null date switches the button to the pre-book title with the formatted date and turns
    // on the pre-booking badge. Null restores the plain book title.
    private fun setFareSelectionResult(date: ZonedDateTime?) {
        preBookingDate = date
        if (date != null) {
            buttonStateLiveData.postValue(
                SubmitButtonState(
                    title = getStringFromApplication(R.string.booking_screen_button_book_prebook_state),
                    subtitle = dateFormatter.format(date),
                    onClick = { onBookButtonClicked() }
                )
            )
            preBookingEnabledLiveData.postValue(true)
        } else {
            buttonStateLiveData.postValue(
                SubmitButtonState(
                    title = getStringFromApplication(R.string.booking_screen_button_bookRide),
                    onClick = { onBookButtonClicked() }
                )
            )
            preBookingEnabledLiveData.postValue(false)
        }
    }

    private suspend fun fetchNotesAvailability() {
        notesEnabledLiveData.postValue(notesFlag.get())
    }

    private suspend fun fetchPromoCodeAvailability() {
        // A failed flag fetch counts as unavailable.
        val isAvailable = when (val result = promoCodeFlag.fetch()) {
            is Result.ResultSuccess -> result.data
            is Result.ResultError -> false
        }
        promoCodeLiveData.postValue(isAvailable)
    }

    private suspend fun fetchPreBookingAvailability() {
        preBookingVisibleLiveData.postValue(preBookingFlag.get())
    }

    // Cancelling first makes a pending requestBooking drop its result. The repository is cleared
    // before onDismiss runs.
    override fun requestDismiss() {
        bookingJob?.cancel()
        preferredOfferId = null
        resetSelection()
        viewModelScope.launch(Dispatchers.IO) {
            offerRepository.execute(null)
            onDismiss()
        }
    }

    // Fleets are fetched again only when the booking addresses changed or a refetch was requested.
    private suspend fun canFetchFleets(): Boolean {
        val addresses = when (val result = getBookingAddresses.execute()) {
            is Result.ResultSuccess -> result.data
            is Result.ResultError -> null
        }
        // Only pickup and destination are compared. A failed lookup yields null: after a non-null
        // value it counts as a change, while null against null does not.
        val addressesChanged = addresses?.pickup != lastPickupAddress?.pickup ||
                addresses?.destination != lastPickupAddress?.destination
        // Stored before the fleet fetch runs, so a failed fetch is not retried for the same
        // addresses unless isPreBookingEnabled is set.
        lastPickupAddress = addresses
        return addressesChanged || isPreBookingEnabled
    }

    // Clearing lastPickupAddress makes the next canFetchFleets see a change for any non-null
    // addresses. Clearing isNotesFetching lets option flags be fetched again.
    private fun resetSelection() {
        selectedOfferId = null
        selectedGroup = null
        selectedOffer = null
        offerGroups = null
        isFleetEmpty = false
        isPreBookingEnabled = false
        isNotesFetching = false
        etaInfo = null
        lastPickupAddress = null
        buttonStateLiveData.postValue(buttonStateLiveData.value?.copy(isLoading = false))
    }

    private fun updateFleetTabs() {
        // Index of the first fleet containing selectedOfferId. An id found in the third fleet
        // gives 2. No match (-1) or no fleets is coerced to 0.
        val selectedIndex = (offerGroups?.fleets?.indexOfFirst { fleet ->
            fleet.offers.indexOfFirst { selectedOfferId == it.id } != -1
        } ?: 0).coerceAtLeast(0)
        val tabs = offerGroups?.fleets?.mapIndexed { index, fleet ->
            FleetViewModel(fleet.id, fleet.name, index == selectedIndex, index != selectedIndex) { position: Int ->
                val currentTabs = offersLiveData.value
                val tab = currentTabs?.getOrNull(position)
                // A click on the already selected tab does nothing.
                if (currentTabs != null && tab != null && !tab.isSelected) {
                    trackAsync(analyticsTracker, FleetSelected)
                    // Stops price loads started for the previous fleet before its offers are
                    // replaced.
                    bookingJobs.forEach { it.cancel() }
                    val previousTab = currentTabs.firstOrNull { it.isSelected }
                    previousTab?.isSelected = false
                    previousTab?.isSelectable = true
                    val newTab = currentTabs.getOrNull(position)
                    newTab?.isSelected = true
                    newTab?.isSelectable = false
                    selectFleet(position)
                    // The same list, mutated in place, is posted again.
                    offersLiveData.postValue(currentTabs)
                    if (selectedGroup != null) {
                        initOfferPrices()
                        // Every earlier choice is cleared so selectOffer falls back to the first
                        // offer of the new fleet.
                        preferredOfferId = null
                        selectedOffer = null
                        selectedOfferId = null
                        selectOffer()
                        updateSelectedOffer()
                    }
                }
            }
        }
        offersLiveData.postValue(tabs)
        selectFleet(selectedIndex)
        initOfferPrices()
        val preferred = preferredOfferId
        // A preferred id is kept only when it matches selectedOfferId.
        if (preferred != null && preferred != selectedOfferId) {
            preferredOfferId = null
        }
        selectOffer()
        updateSelectedOffer()
    }

    private fun postErrorEvent(event: Event<DialogEvent>) {
        buttonStateLiveData.postValue(buttonStateLiveData.value?.copy(isLoading = false))
        bookingJob = null
        dialogEvent.postValue(event)
    }

    private fun initOfferPrices() {
        selectedGroup?.offers?.forEach { offer ->
            val price = DomainOfferProps()
            price.eta = offer.eta?.toString()
            offerPrices[offer] = price
        }
    }

    fun initialize() {
        pageStep = 1
        // The saved offer is read back first, so the tabs keep the fleet and offer picked before.
        val job = viewModelScope.launch(Dispatchers.IO) { loadSelectedPaymentMethod(); refreshOfferState() }
        // Runs after refreshOfferState completes, including when it returned early, so tabs are
        // always rebuilt from the current offerGroups.
        job.invokeOnCompletion { updateFleetTabs() }
        fetchPaymentInfo()
        fetchDate()
        fetchOptionsAvailability()
    }

    private fun fetchOptionsAvailability() {
        // Option flags are fetched once until resetSelection clears isNotesFetching.
        if (!isNotesFetching) {
            isNotesFetching = true
            viewModelScope.launch(Dispatchers.IO) {
                fetchNotesAvailability()
                fetchPromoCodeAvailability()
                fetchPreBookingAvailability()
            }
        }
    }

    // The repository is cleared and all selections dropped before new fleets are stored.
    private suspend fun resetFleetViewModelData() {
        preferredOfferId = null
        offerRepository.execute(null)
        selectedOfferId = null
        selectedGroup = null
        selectedOffer = null
        offerGroups = null
    }

    private fun sendBookingRequest() {
        // Only one booking request runs at a time. Taps while bookingJob is set are ignored until
        // requestBooking or postErrorEvent clears it. The job is set before it starts, since
        // requestBooking reads it and clears it.
        if (bookingJob == null) {
            bookingJob = viewModelScope.launch(Dispatchers.IO, CoroutineStart.LAZY) { requestBooking() }
            bookingJob?.start()
        }
    }

    private fun selectFleet(index: Int) {
        val fleet = offerGroups?.fleets?.getOrNull(index)
        selectedGroup = fleet
        // Promo data is dropped when the newly selected fleet has a different id.
        if (etaInfo?.fleetId != fleet?.id) {
            etaInfo = null
        }
    }

    private fun updateEta(): Job = viewModelScope.launch(Dispatchers.IO) {
        checkUtils.execute(selectedOffer?.eta)
    }

    private fun updateLoadingState() {
        if (passengerCountLiveData.value == 0 && fleetCountLiveData.value == 0 && paymentCountLiveData.value == 0) {
            setStatus(0)
        } else if (passengerCountLiveData.value == 1 || fleetCountLiveData.value == 1 || paymentCountLiveData.value == 1) {
            setStatus(1)
        } else if (passengerCountLiveData.value == 2 || fleetCountLiveData.value == 2 || paymentCountLiveData.value == 2) {
            setStatus(2)
        }
    }

    private fun updateOptions() {
        notesOptionLiveData.postValue(createPaymentOption(
            isNotesAvailable = notesEnabledLiveData.value,
            isPromoCodeEntered = etaLoadingLiveData.value,
            titleText = getStringFromApplication(R.string.booking_screen_button_notes),
            iconResId = R.drawable.ic_note
        ) { onNotes() })
    }

    private fun updatePreBookingOption() {
        preBookingOptionLiveData.postValue(createPaymentOption(
            isNotesAvailable = preBookingVisibleLiveData.value,
            isPromoCodeEntered = preBookingEnabledLiveData.value,
            titleText = getStringFromApplication(R.string.pre_booking_offer_screen_cta_label),
            iconResId = R.drawable.ic_calendar
        ) { onBookLater() })
    }

    private fun updatePromoOption() {
        promoOptionLiveData.postValue(createPaymentOption(
            isNotesAvailable = promoCodeLiveData.value,
            isPromoCodeEntered = promoAvailableLiveData.value,
            titleText = getStringFromApplication(R.string.promo_code_offer_button_title),
            iconResId = R.drawable.ic_tag
        ) { onPromo() })
    }

    private fun createPaymentOption(
        isNotesAvailable: Boolean?,
        isPromoCodeEntered: Boolean?,
        titleText: String,
        iconResId: Int,
        clickListener: () -> Unit
    ): OptionCellModel? = if (isNotesAvailable == true) BadgeModel(isPromoCodeEntered == true).let { OptionCellModel(iconResId, titleText, it, clickListener) }
        else null

    private fun updateSelectedOffer() {
        // The preferred offer is used if it has a price entry. Otherwise the fleet's first offer
        // is used, so at most one card is built.
        synchronized(visibleOfferPrices) {
            visibleOfferPrices.clear()
            selectedGroup?.also { group ->
                preferredOfferId?.let { offerId ->
                    offerPrices.keys.find { it.id == offerId }
                        ?.also { visibleOfferPrices[it] = offerPrices[it] ?: DomainOfferProps() }
                } ?: group.offers.firstOrNull()?.let { visibleOfferPrices[it] = offerPrices[it] ?: DomainOfferProps() }
            }
        }
        updateOffers()
        fetchOfferPrices()
    }

    /** The booking observers' form of [requestDismiss]. */
    fun dismissOffer() = requestDismiss()

    /** The booking observers' form of [updateOffers]: the offer's card and options built again. */
    fun updateOffer() = updateOffers()

    private fun updateOffers() {
        val offers = ArrayList<OfferCardModel>(visibleOfferPrices.size)
        for ((offer, offerPrice) in synchronized(visibleOfferPrices) { visibleOfferPrices.toList() }) {
            val fare = offerPrice.domainFare
            val promoCode = etaInfo
            val isSelected = selectedOffer?.id == offer.id
            var onFleetClick: ((String) -> Unit)? = null
            // The click handler exists only when the fleet has more than one offer, and passes the
            // fleet id rather than the offer id.
            if ((selectedGroup?.offers?.size ?: 0) > 1) {
                onFleetClick = { _ ->
                    selectedGroup?.let { group -> onSelectOffer(group.id) }
                }
            }
            // Capacity up to 6 gets the car icon, 7 and above the van icon.
            val iconRes = if (offer.seats <= 6) R.drawable.ic_offer_car else R.drawable.ic_offer_van
            val passengers = getQuantityText(
                R.plurals.offers_screen_label_passengers,
                offer.seats,
                offer.seats.toString()
            )
            val isAccessible = offer.vehicleType == 2
            val price = toFareItem(fareFormatter, fare).text
            val fareDescription = getApplication<Application>().getFareTypeLabel(fare)
            val priceDetails = toFareItem(fareFormatter, fare).details
            val discount = buildPromoDiscount(priceFormatter, percentFormatter, promoCode, isSelected)
            offers.add(
                OfferCardModel(
                    id = offer.id,
                    name = offer.name,
                    iconRes = iconRes,
                    passengers = passengers,
                    price = price,
                    priceDetails = priceDetails,
                    fareDescription = fareDescription,
                    discount = discount,
                    isAccessible = isAccessible,
                    onFleetClick = onFleetClick
                )
            )
        }
        // Only the first card is posted. OfferLoaded is sent only when a card exists.
        val offer = offers.firstOrNull()
        selectedOfferLiveData.postValue(offer)
        if (offer != null) {
            offerSelectionLiveData.postValue(Event(OfferEvent.OfferLoaded))
        }
        updateBanner()
    }

    // A surge banner takes precedence over the partner fleet banner.
    private fun updateBanner() {
        // The surge banner uses the fare of the selected offer only if that offer is among the
        // visible prices. SurchargeType.NONE yields no banner.
        val surchargeBanner = selectedOffer
            ?.let { synchronized(visibleOfferPrices) { visibleOfferPrices[it] } }
            ?.domainFare
            ?.surcharge
            ?.let { surcharge ->
                val surchargeText = when (surcharge.type) {
                    SurchargeType.AMOUNT -> priceFormatter.format(surcharge.amount)
                    // A percentage amount is truncated, so 12.7 is shown as 12.
                    SurchargeType.PERCENTAGE -> percentFormatter.format(surcharge.amount?.toInt())
                    SurchargeType.NONE -> null
                }
                if (surchargeText != null) {
                    trackAsync(analyticsTracker, SurgePricingShown)
                    BannerModel(AboutListItemModel(getFormattedString(R.string.surge_pricing_message, surchargeText)), NotificationType.Info)
                } else {
                    null
                }
            }
        val banner = surchargeBanner
            ?: if ((selectedGroup?.type ?: 0) == 2 && !isFleetEmpty) {
                trackAsync(analyticsTracker, PartnerFleetShown)
                BannerModel(
                    AboutListItemModel(
                        title = getStringFromApplication(R.string.partner_fleet_message),
                        rightButton = AboutButtonModel(
                            icon = R.drawable.ic_clear,
                            onClick = {
                                isFleetEmpty = true
                                updateBanner()
                            }
                        )
                    ),
                    NotificationType.Info
                )
            } else {
                null
            }
        bannerLiveData.postValue(banner)
    }

    override val networkingState: LiveData<BannerModel?> get() = bannerLiveData

    override val driverDetails: LiveData<PriceDetailsInfo?> get() = priceDetailsLiveData

    override val submitButtonState: LiveData<SubmitButtonState?> get() = buttonStateLiveData

    override val viewState: LiveData<OfferCardModel?> get() = selectedOfferLiveData

    private fun updateStates() {
        optionsLiveData.postValue(listOf(
            promoOptionLiveData.value,
            preBookingOptionLiveData.value,
            notesOptionLiveData.value)
            .filterNotNull())
    }

    override val fleets: LiveData<List<OptionCellModel>> get() = optionsLiveData

    // The same list of tabs is posted again after a switch, its flags changed in place: the screen
    // gets copies, so each post shows.
    override val fleetTabs: LiveData<List<FleetViewModel>?> = offersLiveData.map { tabs -> tabs?.map { it.copy() } }

    /** The offers of a fleet of the route, for the offer list that onSelectOffer opens. */
    fun fleetOffers(fleetId: String): List<Offer> = offerGroups?.fleets?.find { it.id == fleetId }?.offers.orEmpty()

    /**
     * An offer picked from the selected fleet's list: it becomes the preferred one, is priced and,
     * through selectOffer, saved as the offer the booking requests.
     */
    fun onOfferItemSelected(bookingOption: Offer?) {
        preferredOfferId = bookingOption?.id
        selectOffer()
        updateSelectedOffer()
    }

    /** A note to the driver was saved: the notes option's badge follows it. */
    fun onNotesSubmitted() = fetchBookingNotes()

    /** Where the coupon picked for the booking comes from; the graph sets it. */
    lateinit var couponRepository: SelectedCouponSource

    /**
     * The coupon applied to the booking: set by the fetch after a pick, it becomes the promo of its
     * fleet and the offer's card shows its discount.
     */
    var currentCoupon: Coupon? = null
        set(value) {
            field = value
            etaInfo = value?.let { PromoCode(it.fleetId, toDomainAmount(it.discount)) }
            updateOffers()
        }

    /** Whether a coupon is applied: the promo code option's badge. */
    val couponApplied: MutableLiveData<Boolean?> get() = promoAvailableLiveData

    /**
     * A coupon was picked from the list: the promo code option shows it applied at once, while the
     * fetch that CouponSelectedRef started applies it (currentCoupon) and confirms it (couponApplied).
     */
    fun onCouponSelectionComplete() = promoAvailableLiveData.postValue(true)

    // --- Flight details ---

    /** The flight details option: its row, with a badge while the booking has a flight; null hides it. */
    val flightOption = MutableLiveData<OptionCellModel?>()

    /** How the flight details option is read; the graph sets it. */
    var flightOptionSource: suspend () -> OptionCellModel? = { null }

    /** Flight details were saved or skipped (or the offer opened): the flight option follows the booking's flight. */
    fun onCaltaRixSubmitted() {
        viewModelScope.launch(Dispatchers.IO) { flightOption.postValue(flightOptionSource()) }
    }

    // --- Department of a business account ---

    /** The department option: its row, showing the department the ride is charged to; null hides it. */
    val departmentOption = MutableLiveData<OptionCellModel?>()

    /** The department the ride is charged to, once one is confirmed. */
    var chargedDepartment: domain.DomainDepartment? = null

    /** How the department option is read; the graph sets it. */
    var departmentOptionSource: suspend () -> OptionCellModel? = { null }

    /** A department was confirmed (or the offer opened): the department option follows it. */
    fun onDepartmentSubmitted() {
        viewModelScope.launch(Dispatchers.IO) { departmentOption.postValue(departmentOptionSource()) }
    }

    // --- Google Pay at booking ---

    /** Whether the booking is paid with Google Pay (the prompt's flag), kept once the prompt shows; the graph sets it. */
    lateinit var onLoadStorage: `suspend`.storage.ReadWriteStorage<Boolean>

    /** The Google Pay prompt, shown by the offer's host beside its other dialogs. */
    val nativePayDialogEvents: MutableLiveData<Event<DialogEvent>> get() = secondaryDialogEvent

    /** The offer's dialogs. */
    val dialogEvents: MutableLiveData<Event<DialogEvent>> get() = dialogEvent

    /**
     * The prompt shows or closed, and no dialog follows it: the Book request that asked for it is
     * over (its job is dropped even where it ended before sendBookingRequest stored it), and Book is
     * ready again.
     */
    fun requestOnLoadDialogs() {
        bookingJob = null
        buttonStateLiveData.postValue(buttonStateLiveData.value?.copy(isLoading = false))
    }

    /** The prompt is up: Book waits on the passenger's answer, no longer on the back end. */
    fun onNativePayDialogShown() {
        trackAsync(analyticsTracker, event.NativePayShownEvent)
        requestOnLoadDialogs()
    }

    /** "Use Google Pay": Google Pay's sheet opens for the booking, and its token books. */
    fun onNativePayDialogAccepted() {
        viewModelScope.launch(Dispatchers.IO) { onNativePayDialogAcceptedCoroutine() }
    }

    /** "Not now" or back: nothing is booked, the offer stays as it is. */
    fun onNativePayDialogDismissed() {
        trackAsync(analyticsTracker, event.NativePayDismissedEvent)
        requestOnLoadDialogs()
    }

    /** Google Pay's sheet for the request: Idle once its token was exchanged (and the booking sent), an error when it gave none; the graph sets it. */
    lateinit var nativePayUseCase: suspend (payment.PaymentRequest) -> Outcome

    /** The wallet payment that the booking was last paid with. */
    var paymentRequest: payment.PaymentRequest? = null

    /** Reads the payment method again (as fetchPaymentInfo does): the payment row that shows it. */
    suspend fun getSelectedPaymentMethod(): PriceDetailsInfo? {
        paymentMethod = (etaRepository.execute() as? Result.ResultSuccess)?.data?.takeIf { configRepository.map(it) is Outcome.OutcomeIdle }
        paymentInfo = buildPaymentInfo()
        return paymentInfo
    }

    /** The payment row. */
    val driverDetailsLiveData: MutableLiveData<PriceDetailsInfo?> get() = priceDetailsLiveData

    /** Exchanges a Google Pay token for a payment method; the graph sets it. */
    lateinit var googlePayRepository: app.googlepay.GooglePayRepository

    /** Keeps that payment method for the booking request; the graph sets it. */
    lateinit var paymentMethodSaver: paymentselection.PaymentMethodSaver

    /** The token's payment method is kept: the booking request goes with it. */
    fun onPaymentMethodSaved() = sendBookingRequest()
    // --- Custom fields: the questions flow ---

    // Set when the questions flow saved its answers, until it closes.
    private var customFieldsSaved = false

    /** The questions flow saved the answers on the booking: its close goes on with Book. */
    fun saveCustomFields() {
        customFieldsSaved = true
    }

    /**
     * The questions flow closed: Book stops waiting for it, and goes on (the booking request, now
     * with the answers) where they were saved; without them the offer stays for another Book.
     */
    fun closeCustomFields() {
        buttonStateLiveData.postValue(buttonStateLiveData.value?.copy(isLoading = false))
        if (customFieldsSaved) {
            customFieldsSaved = false
            sendBookingRequest()
        }
    }
}
