package payments

import addpaymentmethod.PaymentMethodsRepository
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.result.Result
import app.ui.about.AboutButtonModel
import app.ui.about.AboutListItemModel
import app.ui.model.AboutToolbarModel
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payment.DetailedPaymentMethodDisplayHelper

/**
 * The passenger's saved payment methods, one row each, and the way to add a card. The list is
 * loaded again on each refresh, so a card just added shows on return.
 */
class ManagePaymentMethodsViewModel(
    application: Application,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val displayHelper: DetailedPaymentMethodDisplayHelper,
    private val onAddPaymentMethod: () -> Unit,
    private val onDismiss: () -> Unit,
) : StatusViewModel(application) {

    val toolbar = MutableLiveData(AboutToolbarModel(
        title = getStringFromApplication(R.string.menu_screen_button_paymentMethods),
        leftButton = AboutButtonModel(R.drawable.ic_arrow_left, onClick = ::requestDismiss)))

    val paymentMethods = MutableLiveData<List<AboutListItemModel>>()

    val addButton = MutableLiveData(SubmitButtonState(
        title = getStringFromApplication(R.string.payment_methods_screen_button_addCard), onClick = onAddPaymentMethod))

    override fun requestDismiss() = onDismiss()

    /** Opens the add-card step. */
    fun goToAddPaymentMethod() = onAddPaymentMethod()

    /** Closes the list. */
    fun onPaymentMethodsDismiss() = requestDismiss()

    override fun refresh() {
        setStatus(1)
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = paymentMethodsRepository.getPaymentMethods()) {
                is Result.ResultSuccess -> {
                    paymentMethods.postValue(result.data.mapNotNull { method -> displayHelper.getDisplay(method)?.let { AboutListItemModel(it) } })
                    setStatus(0)
                }
                is Result.ResultError -> setStatus(3)
            }
        }
    }
}
