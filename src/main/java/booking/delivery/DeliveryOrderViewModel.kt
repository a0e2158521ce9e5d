package booking.delivery

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LiveData
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.BooleanLiveDataSource
import booking.driver.DriverDetails
import booking.schedule.BookingScheduleModel

/**
 * The delivery order form: top bar, the four input fields, payment summary, schedule row and
 * confirm button. The form's screen (BookingFormScreen) reads them through the second set of
 * names below: header, body, footer and actions are the pickup, destination, order id and name;
 * its status is loading, content (expanded) or error (visible).
 */
interface DeliveryOrderViewModel : BooleanLiveDataSource {
    val topBarLiveData: LiveData<AboutToolbarModel>
    var pickupState: MutableState<InputFieldModel>
    var destinationState: MutableState<InputFieldModel>
    var orderIdState: MutableState<InputFieldModel>
    var nameState: MutableState<InputFieldModel>
    val summaryLiveData: LiveData<DriverDetails>
    val scheduleLiveData: LiveData<BookingScheduleModel>
    val confirmButtonLiveData: LiveData<SubmitButtonState>

    fun requestDismiss()

    fun refresh()

    fun isLoading(): LiveData<Boolean> = loading
    fun isContent(): LiveData<Boolean> = expanded
    fun isError(): LiveData<Boolean> = visible
    fun toolbar(): LiveData<AboutToolbarModel> = topBarLiveData
    fun header(): State<InputFieldModel> = pickupState
    fun body(): State<InputFieldModel> = destinationState
    fun footer(): State<InputFieldModel> = orderIdState
    fun actions(): State<InputFieldModel> = nameState
    fun driver(): LiveData<DriverDetails> = summaryLiveData
    fun schedule(): LiveData<BookingScheduleModel> = scheduleLiveData
    fun bookButton(): LiveData<SubmitButtonState> = confirmButtonLiveData
}

/** The delivery form's view model under the name its screen takes. */
typealias DeliveryBookingViewModel = DeliveryOrderViewModel
