/*
 * Backs a delivery order form: it fills the pickup, drop-off, order id and name fields, the
 * payment row, the schedule row and the fare text from providers into Compose states and LiveData.
 * On confirm it checks the three required fields, then saves the delivery info and submits it.
 * load() runs loadForm on the IO dispatcher, and the offer and fare are fetched again only when
 * the reloaded addresses differ from those held before. The private fields for addresses, payment
 * method, fare text and scheduled date are shared by the loaders and the submit path.
 * submitDelivery turns each BookingCommand into an event, a dialog or a callback, and clears the
 * form after a successful submit.
 */
package booking.delivery

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import address.GetBookingAddressesUseCase
import app.analytics.event.ImmediateCreateEvent
import app.analytics.event.ImmediateSubmitEvent
import app.analytics.event.ImmediateSummaryEvent
import app.analytics.event.RefreshEvent
import app.analytics.event.ScheduledCreateEvent
import app.analytics.event.ScheduledSubmitEvent
import app.analytics.event.ScheduledSummaryEvent
import app.booking.CreateDeliveryUseCase
import app.booking.DeliveryInfo
import app.booking.command.BookingCommand
import app.event.Event
import app.util.safeLet
import app.config.ConfigRepository
import app.customer.CustomerNameProvider
import formatter.DateFormatter
import app.delivery.SaveDeliveryInfoUseCase
import app.di2.BookingDateValidationError
import app.di2.DeliveryCountValidationEvent
import app.di2.DismissEvent
import app.di2.GenericDialogErrorEvent
import app.di2.RetryEvent
import app.di2.ValidationDialogEvent
import app.fare.FareProvider
import app.util.FareFormatter
import fare.FareType
import app.navigation.Navigator
import navigation.NavigationParams
import app.payment.PaymentMethodProvider
import payment.validation.PaymentMethodMapper
import app.result.Outcome
import app.result.Result
import app.schedule.ScheduleProvider
import org.threeten.bp.ZonedDateTime
import booking.schedule.BookingScheduleModel
import flags.BooleanSource
import booking.driver.DriverDetails
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.about.AboutButtonModel
import app.ui.util.StatusViewModel
import app.ui.util.getDrawableFromApplication
import app.ui.util.getSmallCardIconRes
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import com.heytaxi.passengerapp.R
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.getContentDescription
import com.belronex.core.data.model.payment.getDisplayText
import com.belronex.core.domain.model.address.DomainAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ixmelix.FetchOfferUseCase

/**
 * The lambda parameters are supplied by the caller; the form invokes them for address editing,
 * payment selection, dismissal and the two success outcomes.
 */
class DeliveryOrderViewModelImpl(
        application: Application,
        private val deliveryRepository: FetchOfferUseCase,
        private val addressSource: GetBookingAddressesUseCase,
        private val customerNameProvider: CustomerNameProvider,
        private val fareProvider: FareProvider,
        private val paymentMethodProvider: PaymentMethodProvider,
        internal val paymentMethodMapper: PaymentMethodMapper,
        private val deliveryInfoSaver: SaveDeliveryInfoUseCase,
        private val createDeliveryUseCase: CreateDeliveryUseCase,
        internal val navigator: Navigator,
        private val scheduleProvider: ScheduleProvider,
        private val scheduleEnabled: BooleanSource<Boolean>,
        private val configRepository: ConfigRepository,
        private val fareFormatter: FareFormatter,
        private val dateFormatter: DateFormatter,
        private val onEditPickupAddress: () -> Unit,
        private val onEditDeliveryAddress: () -> Unit,
        private val onDone: () -> Unit,
        private val onPaymentAdded: (String, String) -> Unit,
        private val onBookingConfirmed: suspend () -> Unit,
        private val onSelectPayment: () -> Unit,
        private val onDismissConfirmed: suspend () -> Unit,
) : StatusViewModel(application), DeliveryOrderViewModel {

    /**
     * Holds the save-and-submit coroutine; the confirm button starts a new one only while this one
     * is not active, so repeated taps don't submit twice.
     */
    private var pendingJob: Job? = null

    /** The analytics tracker, under the name the form's dialog callbacks use. */
    internal val tracker: ConfigRepository get() = configRepository
    /**
     * Both addresses are set from the last successful address fetch. load compares them before and
     * after the fetch, and updateFare and saveDeliveryInfo act only when both are non-null.
     */
    private var pickupAddress: DomainAddress? = null
    private var destinationAddress: DomainAddress? = null
    /**
     * Non-null only when the mapper returned OutcomeIdle; while null, confirm opens payment
     * selection instead of submitting, and refresh reads the method again.
     */
    private var paymentMethod: DomainPaymentMethod? = null
    /**
     * The last payment row built; the confirm button reuses its onClick when no payment method is
     * set.
     */
    private var summaryModel: DriverDetails? = null
    /**
     * Null means an immediate order; it decides between the Immediate and Scheduled analytics
     * events.
     */
    private var scheduledDate: ZonedDateTime? = null
    /**
     * A fare type label, a space and the formatted fare; null after a failed fare fetch or a
     * reset.
     */
    private var fareText: String? = null

    override val topBarLiveData = MutableLiveData<AboutToolbarModel>()
    /**
     * These are vars because resetState swaps in new pickup and destination states; the order id
     * and name states are left as they are.
     */
    override var pickupState: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())
    override var destinationState: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())
    override var orderIdState: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())
    override var nameState: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())
    override val summaryLiveData = MutableLiveData<DriverDetails>()
    override val scheduleLiveData = MutableLiveData<BookingScheduleModel>()
    override val confirmButtonLiveData = MutableLiveData<SubmitButtonState>()

    /**
     * Receives DeliveryFormSubmitted after a PaymentAdded or BookingConfirmed result.
     */
    var eventLiveData: MutableLiveData<Event<DeliveryFormSubmitted>> = MutableLiveData()

    init {

        topBarLiveData.value = AboutToolbarModel(getStringFromApplication(R.string.delivery_form_title),
                leftButton = AboutButtonModel(R.drawable.ic_arrow_left, onClick = ::requestDismiss),
        )

        // On tap, each of pickup, destination and name gets the inline error when empty and null
        // otherwise, so errors from an earlier tap are cleared; the order id is not checked.
        confirmButtonLiveData.value = SubmitButtonState(
                title = getStringFromApplication(R.string.delivery_form_confirmation_link),
                onClick = {
                    // Analytics Call
                    trackAsync(configRepository, if (scheduledDate == null) ImmediateCreateEvent else ScheduledCreateEvent)
                    // /Analytics Call
                    val pickupError =
                            if (pickupState.value.value.isNullOrEmpty()) getStringFromApplication(
                                    R.string.delivery_form_inline_error_message
                            )
                            else null
                    val destinationError =
                            if (destinationState.value.value.isNullOrEmpty()) getStringFromApplication(
                                    R.string.delivery_form_inline_error_message
                            )
                            else null
                    val nameError =
                            if (nameState.value.value.isNullOrEmpty()) getStringFromApplication(R.string.delivery_form_inline_error_message)
                            else null
                    pickupState.value = pickupState.value.copy(errorText = pickupError)
                    destinationState.value = destinationState.value.copy(errorText = destinationError)
                    nameState.value = nameState.value.copy(errorText = nameError)
                    if (pickupError == null && destinationError == null && nameError == null) {
                        // With no payment method this opens the payment selector through the
                        // summary row, and does nothing if no row was built yet. Otherwise
                        // saveDeliveryInfo finishes before submitDelivery starts, in one IO
                        // coroutine.
                        if (paymentMethod == null) summaryModel?.onClick?.invoke()
                        else if (pendingJob?.isActive != true) pendingJob = viewModelScope.launch(Dispatchers.IO) {
                            saveDeliveryInfo()
                            submitDelivery()
                        }
                    }
                },
        )
    }

    /**
     * The form is cleared synchronously, then onDismissConfirmed runs on the IO dispatcher.
     */
    override fun requestDismiss() {
        resetState()
        viewModelScope.launch(Dispatchers.IO) {
            onDismissConfirmed()
        }
    }

    /**
     * Nulling both addresses makes the next load's previous pair (null, null), so the fare is
     * fetched again. scheduledDate, the order id and the name are kept. LiveData uses postValue
     * because submitDelivery calls this from an IO coroutine.
     */
    fun resetState() {
        summaryModel = null
        pickupAddress = null
        destinationAddress = null
        paymentMethod = null
        pickupState = mutableStateOf(InputFieldModel())
        destinationState = mutableStateOf(InputFieldModel())
        summaryLiveData.postValue(null)
        fareText = null
    }

    /**
     * Sends only the summary analytics event; submitDelivery calls it after the count, date and
     * generic error dialogs.
     */
    fun updateProgress() {
        // Analytics Call
        trackAsync(configRepository, if (scheduledDate == null) ImmediateSummaryEvent else ScheduledSummaryEvent)
        // /Analytics Call
    }

    fun load() {
        // Status 0 is set once loadForm returns. updateDate launches its own coroutine, so the
        // schedule may still be loading at that point.
        setStatus(2);
        viewModelScope.launch(Dispatchers.IO) {
            // A request counts as new when the reload brings other addresses than the form held (on
            // first load, after resetState, once the drop-off is chosen). Only then is the fare
            // fetched again.
            val previous = pickupAddress to destinationAddress
            loadForm(previous)
            setStatus(0)
        }
    }

    private suspend fun loadForm(previous: Pair<DomainAddress?, DomainAddress?>) {
        updateAddress()
        // For example, the first load compares (null, null) with (A, null), which differ, so this
        // is true; a reload that brings back the same A and B gives false, which relies on
        // DomainAddress equality.
        val newRequest = previous != (pickupAddress to destinationAddress)
        // The field is built only while empty, so an order id already typed survives a reload.
        if (orderIdState.value.value.isNullOrEmpty()) {
            orderIdState.value = InputFieldModel(
                    title = getStringFromApplication(R.string.delivery_form_orderid_title),
                    value = "",
                    hint = getStringFromApplication(R.string.delivery_form_orderid_input),
                    onValueChange = ::setOrderIdInput,
                    onClear = { setOrderIdInput("", null) },
            )
        }

        // updatePaymentInfo builds the payment row with the current fareText; updateFare rebuilds
        // it once the new fare is known.
        updateName()
        updatePaymentInfo()
        updateDate()
        // A new order fetches the delivery offer and saves it on the order before its fare.
        if (newRequest) deliveryRepository.fetchOffer()
        // When newRequest is false, the fareText from the earlier fetch stays in use.
        if (newRequest) updateFare()
    }

    private suspend fun updateAddress() {
        // On an error result, the addresses and both fields keep their previous values.
        val addressResult = addressSource.execute()
        if (addressResult is Result.ResultSuccess) {
            val result = addressResult.data
            pickupAddress = result.pickup
            destinationAddress = result.destination
            // A missing address shows as "", which the confirm button's check flags as empty.
            pickupState.value = InputFieldModel(
                    title = getStringFromApplication(R.string.delivery_form_pickup_title),
                    value = result.pickup?.description ?: "",
                    hint = getStringFromApplication(R.string.delivery_form_pickup_input),
                    onClick = { onEditPickupAddress() },
            )
            destinationState.value = InputFieldModel(
                    title = getStringFromApplication(R.string.delivery_form_destination_title),
                    value = result.destination?.description ?: "",
                    hint = getStringFromApplication(R.string.delivery_form_destination_input),
                    onClick = { onEditDeliveryAddress() },
            )
        }
    }

    private fun updateDate() {
        // Runs in its own coroutine, which loadForm does not wait for.
        viewModelScope.launch(Dispatchers.IO) {
            val scheduledDate = scheduleProvider.getSchedule()
            if (scheduledDate is Result.ResultSuccess) {
                updateScheduleState(scheduledDate.data)
            } else if (scheduledDate is Result.ResultError) {
                updateScheduleState(null)
            }
        }
    }


    private suspend fun updateFare() {
        // The block runs only when both addresses are set; otherwise fareText stays unchanged, but
        // the payment row is still rebuilt below.
        safeLet(pickupAddress, destinationAddress) { origin, destination ->
            val fareResult = fareProvider.getFare()
            if (fareResult is Result.ResultSuccess) {
                fareText = StringBuilder()
                        .append(
                                when (fareResult.data.type) {
                                    FareType.FIXED -> getStringFromApplication(R.string.delivery_form_fixed_fare)
                                    FareType.ESTIMATED -> getStringFromApplication(R.string.delivery_form_estimated_fare)
                                    FareType.RANGE -> getStringFromApplication(R.string.delivery_form_range_fare)
                                    // A null type gives an empty label, so the text then starts
                                    // with the space.
                                    null -> ""
                                }
                        )
                        .append(' ')
                        .append(fareFormatter.format(fareResult.data).text)
                        .toString()
            } else if (fareResult is Result.ResultError) {
                fareText = null
            }
        }

        updatePaymentSummary()
    }

    private suspend fun updateName() {
        // Only prefill the name while the field is still empty
        if (nameState.value.value.isNullOrEmpty()) {
            val name = customerNameProvider.getName()
            // On an error result, the name field stays as it was, with no title or hint set here.
            if (name is Result.ResultSuccess) {
                nameState.value = InputFieldModel(
                        title = getStringFromApplication(R.string.delivery_form_name_title),
                        value = name.data,
                        hint = getStringFromApplication(R.string.delivery_form_name_input),
                        onValueChange = ::onNameChange,
                        onClear = { onNameChange("", null) },
                )
            }
        }
    }

    private fun updatePaymentSummary() {
        val method = paymentMethod
        // With a method and a fare, the description shows the fare and the placeholder shows the
        // method text. With a method and no fare, the description shows the method text and the
        // placeholder is null.
        val details: String = if (method == null)
            getStringFromApplication(R.string.booking_screen_button_selectPaymentMethod)
        else
            fareText ?: method.getDisplayText(getApplication()) ?: ""
        val pricePlaceholder: String? = if (fareText != null) {
            paymentMethod?.getDisplayText(getApplication())
        } else {
            null
        }
        // The same resource choice is made twice: once as a resource id for logo and once loaded
        // as a Drawable for logoPlaceholder.
        val logo = paymentMethod.let { selected ->
            if (selected == null) {
                R.drawable.ic_card_unknown_small
            } else {
                selected.paymentMethodType.getSmallCardIconRes()
            }
        }
        val paymentTypeIcon: Drawable? = getDrawableFromApplication(paymentMethod.let { selected ->
            if (selected != null) {
                selected.paymentMethodType.getSmallCardIconRes()
            } else {
                R.drawable.ic_card_unknown_small
            }
        })
        val contentDescription = paymentMethod?.getContentDescription(getApplication())
        summaryModel = DriverDetails(
                description = details,
                descriptionPlaceholder = pricePlaceholder,
                logo = logo,
                logoPlaceholder = paymentTypeIcon,
                summaryContentDescription = contentDescription,
                onClick = { onSelectPayment() },
        )
        // postValue is used because the callers run on the IO dispatcher.
        summaryLiveData.postValue(summaryModel)
    }

    /** A payment method was picked for the order (PaymentSelectedAction): the payment row reads it again. */
    internal suspend fun updatePayment() = updatePaymentInfo()

    private suspend fun updatePaymentInfo() {
        // Any mapper outcome other than OutcomeIdle, or a fetch error, leaves paymentMethod null,
        // so the form treats the order as having no payment method.
        val selectedMethod = when (val result = paymentMethodProvider.getPaymentMethod()) {
            is Result.ResultSuccess -> {
                when (paymentMethodMapper.map(result.data)) {
                    is Outcome.OutcomeIdle -> result.data
                    else -> null
                }
            }
            is Result.ResultError -> null
        }
        paymentMethod = selectedMethod
        updatePaymentSummary()
    }

    /**
     * A null date comes from a failed schedule fetch and marks the order as immediate. The button
     * label switches between reset and schedule, but both open the date selector.
     */
    private suspend fun updateScheduleState(scheduleDate: ZonedDateTime?) {
        scheduledDate = scheduleDate
        val isScheduleEnabled = scheduleEnabled.get()
        val scheduledDateText = if (scheduleDate != null) dateFormatter.format(scheduleDate) else null
        val submitState = SubmitButtonState(
                title = getStringFromApplication(
                        if (scheduleDate != null) R.string.scheduled_delivery_reset_button
                        else R.string.schedule_delivery_button
                ),
                onClick = ::requestDateSelector
        )
        scheduleLiveData.postValue(
                BookingScheduleModel(
                        isScheduleEnabled,
                        scheduledDateText,
                        submitState
                )
        )
    }

    // Stores the form input; runs only when both addresses are set
    private suspend fun saveDeliveryInfo() {
        // The order id and name are taken from the fields as they stand; the confirm check does
        // not require a non-empty order id.
        safeLet(pickupAddress, destinationAddress) { pickup, destination ->
            deliveryInfoSaver.save(DeliveryInfo(pickup, destination, orderIdState.value.value, nameState.value.value))
        }
    }

    /** Reloads the schedule row (UpdateDatesContinuation, after a date was picked). */
    internal fun updateDates(@Suppress("UNUSED_PARAMETER") date: ZonedDateTime?) = updateDate()

    internal fun requestDateSelector() {
        // Launched without a dispatcher, so navigation runs on the view model scope's main
        // dispatcher.
        viewModelScope.launch { navigator.navigate(NavigationParams.DateSelector) }
    }

    /**
     * A no-op used for both the confirm and cancel actions of the delivery count dialog.
     */
    private fun onErrorDismissed() = Unit

    /**
     * Builds a ValidationDialogShownAction for this view model and runs it when the validation
     * dialog is shown.
     */
    private fun validationDialogShown() = ValidationDialogShownAction(this).invoke()

    internal suspend fun submitDelivery() {
        // The button shows loading until the update at the end of this method, which runs after
        // every branch.
        confirmButtonLiveData.postValue(confirmButtonLiveData.value?.copy(isLoading = true))

        val result = createDeliveryUseCase.execute()
        // Clears the reference as soon as the use case returns, before the result is handled.
        pendingJob = null

        when (result) {
            is BookingCommand.PaymentAdded -> {
                // The event is posted and the form reset before the callback, so the form is
                // already cleared when the caller acts on the count and order ids.
                eventLiveData.postValue(Event(DeliveryFormSubmitted))
                resetState()
                onPaymentAdded(result.deliveryCount, result.orderIds)
            }

            is BookingCommand.BookingConfirmed -> {
                eventLiveData.postValue(Event(DeliveryFormSubmitted))
                resetState()
                // Analytics Call
                trackAsync(configRepository, if (scheduledDate == null) ImmediateSubmitEvent else ScheduledSubmitEvent)
                // /Analytics Call

                onBookingConfirmed()
            }

            is BookingCommand.DeliveryCountInvalid -> {
                // Both buttons only close the dialog; updateProgress then re-sends the summary
                // event.
                dialogEvent.postValue(
                        Event(
                                DeliveryCountValidationEvent(
                                        positiveAction = ::onErrorDismissed,
                                        onCancel = ::onErrorDismissed
                                )
                        )
                )
                updateProgress()
            }

            is BookingCommand.DateInvalid -> {
                // The dialog's positive action reopens the date selector so a valid date can be
                // picked.
                dialogEvent.postValue(
                        Event(
                                BookingDateValidationError(onShownCallback = BookingValidationDialogAction(this), positiveAction = ::requestDateSelector)
                        )
                )
                updateProgress()
            }

            is BookingCommand.ValidationDialog -> {
                // The shown callback runs ValidationDialogShownAction; no summary event is sent on
                // this path.
                dialogEvent.postValue(Event(ValidationDialogEvent(onShownCallback = ::validationDialogShown)))
            }
            is BookingCommand.DismissRequested -> {
                dialogEvent.postValue(Event(DismissEvent))
            }
            is BookingCommand.RetryRequested -> {
                dialogEvent.postValue(Event(RetryEvent))
            }
            is BookingCommand.Ignored -> {
            }

            else -> {
                // Any command not matched above ends with the generic error dialog.
                dialogEvent.postValue(Event(GenericDialogErrorEvent()))
                updateProgress()
            }
        }

        confirmButtonLiveData.postValue(confirmButtonLiveData.value?.copy(isLoading = false))
    }

    fun onNameChange(value: String, e: Any?) {
        // copy keeps errorText, so an inline error stays until the next confirm tap checks the
        // fields again.
        nameState.value = nameState.value.copy(value = value)
    }

    fun setOrderIdInput(value: String, e: Any?) {
        orderIdState.value = orderIdState.value.copy(value = value)
    }

    override fun refresh() {
        // Analytics Call
        trackAsync(configRepository, RefreshEvent)
        // /Analytics Call
        if (paymentMethod == null) {
            // Runs only while no usable payment method is held, for example after the user returns
            // from adding one.
            viewModelScope.launch(Dispatchers.IO) {
                updatePaymentInfo()
            }
        }
    }

}
