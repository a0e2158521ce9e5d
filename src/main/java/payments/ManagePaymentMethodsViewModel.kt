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
import app.googlepay.GooglePayAvailable
import app.payment.PaymentMethodUpdater
import app.payment.params.UpdateParams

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
    private val googlePayAvailable: GooglePayAvailable? = null,
    private val paymentMethodUpdater: PaymentMethodUpdater? = null,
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
                    val cards = result.data.mapNotNull { method ->
                        displayHelper.getDisplay(method)?.let { AboutListItemModel(it, onClick = { choose(UpdateParams(method.paymentMethodType)) }) }
                    }
                    // Where the back end's features turn Google Pay on, it is offered beside the cards, as in onboarding.
                    val googlePay = if (googlePayAvailable?.invoke() == true) AboutListItemModel(
                        title = getStringFromApplication(R.string.google_pay),
                        leftButton = AboutButtonModel(icon = R.drawable.ic_google_pay),
                        rightButton = AboutButtonModel(icon = R.drawable.ic_chevron_right_small),
                        onClick = { choose(UpdateParams()) }) else null
                    paymentMethods.postValue(cards + listOfNotNull(googlePay))
                    setStatus(0)
                }
                is Result.ResultError -> setStatus(3)
            }
        }
    }

    /** A row picked: its way to pay becomes the passenger's choice (the offer pays with it), and the list closes. */
    private fun choose(params: UpdateParams) {
        viewModelScope.launch(Dispatchers.IO) {
            paymentMethodUpdater?.invoke(params)
            launch(Dispatchers.Main) { requestDismiss() }
        }
    }
}
