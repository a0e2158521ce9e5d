package booking.delivery

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import booking.driver.DriverDetails
import booking.schedule.BookingScheduleModel

/** The delivery order form: top bar, the four input fields, payment summary, schedule row and confirm button. */
interface DeliveryOrderViewModel {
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
}
