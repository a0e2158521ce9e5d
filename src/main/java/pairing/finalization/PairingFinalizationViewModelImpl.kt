/*
 * Drives a booking confirmation screen. Fare, payment method and addresses load in separate IO
 * coroutines, and their results are posted to LiveData that the screen reads through interface
 * properties. A booking request runs as one coroutine at a time, and its BookingCommand result is
 * turned into navigation, dialogs or injected callbacks. The selected payment method, its summary
 * and the two addresses are shared mutable fields. clearState resets them, which makes the next
 * loadInitialData fetch addresses again and the next refresh reload the payment method.
 */
package pairing.finalization

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.dialog.ConfirmDismissDialog
import app.dialog.DialogEvent
import app.dialog.PairPayOfferIdle
import app.di2.PairPayOfferLoader
import app.di2.PairingSuccessResult
import app.result.Outcome
import app.result.Result
import app.ui.util.StatusViewModel
import app.ui.util.getDrawableFromApplication
import app.ui.util.getSmallCardIconRes
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import event.Event
import businessaccount.IsBusinessAccountUseCase
import com.heytaxi.passengerapp.R
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.belronex.core.data.model.payment.getContentDescription
import com.belronex.core.data.model.payment.getDisplayText
import com.belronex.core.domain.model.address.DomainAddress
import tracking.BookingRequestErrorEvent
import tracking.CancelDismissEvent
import tracking.ConfirmBookingEvent
import tracking.ConfirmDismissShownEvent
import tracking.RefreshEvent
import offer.FareInfo
import offer.PairingErrorState
import fare.FareType
import location.AddressRepository
import price.PriceMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import analytics.ConfigRepository
import paymentselection.PaymentMethodSaver
import listitem.DriverDetails
import errordialog.createDialogEvent
import bookingstatus.PaymentStatusSource
import paymentmethods.PaymentMethodsProvider
import banner.BannerState
import quote.FareProvider
import bookingrequest.BookingService
import featureflags.FeatureFlags
import bookingresult.BookingCommand

/**
 * Outcomes leave the view model only through the injected lambdas and the posted LiveData events.
 * The suspend lambdas are always invoked inside viewModelScope coroutines on Dispatchers.IO.
 */
class PairingFinalizationViewModelImpl(
    application: Application,
    private val bookingRepository: PaymentStatusSource,
    private val addressRepository: AddressRepository,
    private val tracker: ConfigRepository,
    private val fareProvider: FareProvider,
    private val priceMapper: PriceMapper,
    private val onBack: () -> Unit,
    private val paymentMethodsProvider: PaymentMethodsProvider,
    private val paymentMethodSaver: PaymentMethodSaver,
    private val onBookingDone: () -> Unit,
    private val bookingService: BookingService,
    private val sessionChecker: IsBusinessAccountUseCase,
    private val featureFlags: FeatureFlags,
    private val onBookingConfirmed: (String, String?) -> Unit,
    private val onRetry: () -> Unit,
    private val confirmAction: suspend () -> Unit,
    private val dismissAction: suspend () -> Unit,
    private val onShowDialog: suspend () -> Unit,
) : StatusViewModel(application), PairingDriverDetailsProvider {

    /**
     * Non-null while a booking request is in flight. sendBookingRequest ignores calls while it is
     * set, and submitBooking sets it back to null once book() returns.
     */
    private var bookingJob: Job? = null
    private var selectedPaymentMethod: DomainPaymentMethod? = null
    private var selectedPaymentSummary: DriverDetails? = null

    private var pickupAddress: DomainAddress? = null
    private var dropoffAddress: DomainAddress? = null
    /**
     * A single FareInfo instance that loadFare mutates in place and posts again, so observers
     * always receive the same object reference.
     */
    private var fareDisplay =
        FareInfo()

    private val paymentSummary = MutableLiveData<DriverDetails>()
    private val fareDetails = MutableLiveData<PairingErrorState>()
    private val title = MutableLiveData<String>()
    private val address = MutableLiveData<String>()
    private val subtitle = MutableLiveData<String>()
    private val bannerState = MutableLiveData<BannerState>()
    private val launchDialog = MutableLiveData<PairingDriverDetails>()
    val navigation = MutableLiveData<Event<PairingNavigation>>()
    private val fareInfo = MutableLiveData<FareInfo>()
    val pickupIntent = MutableLiveData<Event<DialogEvent>>()
    /**
     * Derived from paymentSummary. The safe call handles the null that clearState posts, so the
     * icon becomes null as well.
     */
    private val paymentIcon: LiveData<Drawable?> = paymentSummary.map { it?.icon }

    /**
     * The interface properties expose backing fields under different names. For example,
     * driverName returns subtitle, and pairingMessage returns address, which holds the dropoff
     * description.
     */
    override val driverProfile: MutableLiveData<DriverDetails>
        get() = paymentSummary

    override val driverName: MutableLiveData<String>
        get() = subtitle

    override val driverAvatar: LiveData<Drawable?>
        get() = paymentIcon

    override val pairingPhase: MutableLiveData<PairingErrorState>
        get() = fareDetails

    override val pairingMessage: MutableLiveData<String>
        get() = address

    override val driverNote: MutableLiveData<String>
        get() = title

    override val vehicle: MutableLiveData<BannerState>
        get() = bannerState

    override val driverDetails: MutableLiveData<PairingDriverDetails>
        get() = launchDialog

    override val pairingStatus: MutableLiveData<FareInfo>
        get() = fareInfo

    /**
     * The fare and payment coroutines run concurrently with no ordering between them. Addresses
     * are fetched only when both are null, which holds on first use and after clearState.
     */
    fun loadInitialData() {
        viewModelScope.launch(Dispatchers.IO) { loadFare() }
        viewModelScope.launch(Dispatchers.IO) { loadPaymentMethod() }
        if (pickupAddress == null && dropoffAddress == null) {
            fetchAddress()
        }
    }

    private suspend fun loadFare() {
        when (val fareResponse = fareProvider.fetchFare()) {
            is Result.ResultSuccess -> {
                // The when over FareType has no else branch, so each enum value must map to one of
                // the three fare labels.
                fareDisplay.label = when (fareResponse.data.fareType) {
                    FareType.FIXED -> getStringFromApplication(R.string.pair_pay_offer_fixed_fare)
                    FareType.ESTIMATED -> getStringFromApplication(R.string.pair_pay_offer_estimated_fare)
                    FareType.RANGE -> getStringFromApplication(R.string.pair_pay_offer_range_fare)
                }
                // Amount and details both come from the mapped price of the same fare response.
                fareDisplay.amount = priceMapper.map(fareResponse.data).amount
                fareDisplay.visible = true
                fareDisplay.details = priceMapper.map(fareResponse.data).details
                fareInfo.postValue(fareDisplay)
            }

            is Result.ResultError -> {
                // On error only the visible flag changes, and the label and amount from an earlier
                // success remain in the object.
                fareDisplay.visible = false
                fareInfo.postValue(fareDisplay)
            }
        }
    }

    internal suspend fun loadPaymentMethod() {
        val method = when (val result = paymentMethodsProvider.fetchPaymentMethod()) {
            is Result.ResultSuccess -> result.data.let { method ->
                val saveResult = paymentMethodSaver.save(method)
                // A fetched method is kept only when saving it yields OutcomeIdle. Any other save
                // outcome leaves no selection, the same as a fetch error.
                method.takeIf { saveResult is Outcome.OutcomeIdle }
            }

            is Result.ResultError -> null
        }
        selectedPaymentMethod = method

        val summary = DriverDetails(
            title = if (selectedPaymentMethod == null) {
                // With no selection the title becomes a prompt to pick a payment method. Otherwise
                // it is the method's display text, or an empty string when that is null.
                getStringFromApplication(
                    R.string.booking_screen_button_selectPaymentMethod
                )
            } else {
                selectedPaymentMethod?.getDisplayText(getApplication()) ?: ""
            },
            icon = getDrawableFromApplication(
                selectedPaymentMethod?.paymentMethodType?.getSmallCardIconRes()
                    ?: R.drawable.ic_card_unknown_small
            ),
            iconContentDescription = selectedPaymentMethod?.getContentDescription(getApplication()),
            // Business solution payments get no action
            action = if (selectedPaymentMethod?.paymentMethodType != DomainPaymentMethodType.BUSINESS_SOLUTION) {
                {
                    // A null selection also gets this action, because its type is not
                    // BUSINESS_SOLUTION. onShowDialog is suspend, so the tap starts a coroutine
                    // for it.
                    viewModelScope.launch(Dispatchers.IO) {
                        onShowDialog()
                    }
                }
            } else {
                null
            },
            smallIconResId = selectedPaymentMethod?.paymentMethodType?.getSmallCardIconRes()
                ?: R.drawable.ic_card_unknown_small,
        )

        // Kept in a field as well as posted, so clearState can reset it together with the selected
        // method.
        selectedPaymentSummary = summary
        paymentSummary.postValue(summary)
    }

    fun sendBookingRequest() {
        // Repeated taps while a request runs are ignored instead of sending a second booking.
        if (bookingJob == null) {
            // Started once held, so a booking answered at once still releases the guard after it.
            bookingJob = viewModelScope.launch(Dispatchers.IO, kotlinx.coroutines.CoroutineStart.LAZY) {
                submitBooking()
            }
            bookingJob?.start()
        }
    }

    private suspend fun submitBooking() {
        // The loader is shown before book() and switched to idle right after it, whatever the
        // result.
        statusEvent.postValue(Event(PairPayOfferLoader))
        val result = bookingService.book()
        statusEvent.postValue(Event(PairPayOfferIdle))
        // Cleared before the result is handled, so Retry, Unchanged or any error lets the user
        // submit again.
        bookingJob = null
        when (result) {
            is BookingCommand.Confirmed -> {
                val bookingReference = result.reference
                val bookingId = result.bookingId
                // Finishes the screen and clears state before handing the reference and the
                // nullable booking id to the callback.
                navigation.postValue(Event(PairingNavigation.Finished))
                clearState()
                onBookingConfirmed(bookingReference, bookingId)
            }

            is BookingCommand.NeedsConfirmation -> {
                // Also finishes and clears state, then tracks the confirmation and runs
                // confirmAction within this same coroutine.
                navigation.postValue(Event(PairingNavigation.Finished))
                clearState()
                trackAsync(tracker, ConfirmBookingEvent)
                confirmAction()
            }

            is BookingCommand.Unchanged -> {
            }

            is BookingCommand.Retry -> {
                // Only the callback runs here, and the selection, addresses and fare stay as they
                // were.
                onRetry()
            }

            is BookingCommand.Error -> {
                // The dialog gets the error message, which may be null, and whether the account is
                // a business account, but no action.
                errorDialogEvent.postValue(
                    Event(
                        createDialogEvent(
                            message = result.error?.message,
                            application = getApplication(),
                            isCompanyAccount = sessionChecker.isBusinessAccount(),
                            handleAction = null,
                        )
                    )
                )
            }

            else -> {
                // Any other BookingCommand subtype shows a dialog whose action calls
                // onBookingDone, and is tracked as a booking request error.
                errorDialogEvent.postValue(Event(PairingSuccessResult { onBookingDone() }))
                trackAsync(tracker, BookingRequestErrorEvent)
            }
        }
    }

    /**
     * Resets only the address, fare details and payment summary LiveData, leaving title, subtitle,
     * banner and fareInfo untouched. Nulling the addresses and the selection makes loadInitialData
     * and refresh fetch them again.
     */
    private fun clearState() {
        address.postValue(null)
        fareDetails.postValue(null)
        selectedPaymentSummary = null
        selectedPaymentMethod = null
        pickupAddress = null
        dropoffAddress = null
        paymentSummary.postValue(null)
    }

    /**
     * Only asks for confirmation. State is cleared and dismissAction runs only if the user
     * confirms, and the cancel and dismiss paths are tracked under the same event.
     */
    override fun clear() {
        pickupIntent.postValue(
            Event(
                ConfirmDismissDialog(
                    onConfirm = {
                        clearState()
                        viewModelScope.launch(Dispatchers.IO) {
                            dismissAction()
                        }
                    },
                    onCancel = { trackAsync(tracker, CancelDismissEvent) },
                    onShown = { trackAsync(tracker, ConfirmDismissShownEvent) },
                    onDismiss = { trackAsync(tracker, CancelDismissEvent) }
                )
            )
        )
    }

    override fun refresh() {
        trackAsync(tracker, RefreshEvent)
        // Reloads the payment method only when none is selected, for example after a failed save
        // or after clearState.
        if (selectedPaymentMethod == null) {
            viewModelScope.launch(Dispatchers.IO) {
                loadPaymentMethod()
            }
        }
    }

    internal fun fetchAddress() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = addressRepository.fetchAddresses()
            // On error the address fields keep their previous values and nothing is posted.
            if (response is Result.ResultSuccess) {
                pickupAddress = response.data.pickup
                dropoffAddress = response.data.dropoff
                address.postValue(response.data.dropoff?.description)
            }
        }.invokeOnCompletion {
            // Runs once the address coroutine completes, whether it succeeded, failed or was
            // cancelled. The current booking is fetched only when the pair-and-pay flag is on.
            viewModelScope.launch(Dispatchers.IO) {
                if (featureFlags.isPairAndPayEnabled) {
                    bookingRepository.fetchCurrentBooking()
                }
            }
        }
    }
}
