/*
 * Hosts a Compose card form for an add-payment-method view model. The form is loaded when the view
 * is first created and refreshed on each resume. Activity results go to a redirect coroutine, and
 * the view model's form state is cleared when the fragment is destroyed for good.
 * getCreditCardBrandUseCase must be assigned before the content is composed.
 */
package addpaymentmethod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import app.addresses.CardFormScreen
import app.coroutines.CoroutineLauncher
import app.creditcard.CreditCardBrandUseCase
import app.ui.model.InputFieldModel
import kotlinx.coroutines.Dispatchers

abstract class BaseViewModelFragment<T : AddPaymentMethodViewModel>(viewModelClass: Class<T>) : FleetBaseFragment<T>(viewModelClass) {
    /**
     * Being lateinit, reading it before assignment throws, and the composition reads it as soon as
     * the form is drawn.
     */
    lateinit var getCreditCardBrandUseCase: CreditCardBrandUseCase
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The super call's view is discarded; a fresh ComposeView built from the fragment's
        // context becomes the whole UI.
        val view = ComposeView(requireContext())
        view.setContent {
            CardFormScreen(viewModel, getCreditCardBrandUseCase)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per form: a view model kept across a configuration change already holds it.
        // refresh also runs on the first resume, so both fire initially.
        if (viewModel.nameFieldState.value.title == null) viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        // Asks the input method to show the keyboard for whatever view the activity has focused,
        // so typing can continue after returning.
        activity?.currentFocus?.apply {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
        }
    }

    override fun isEditFavourite(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Runs the redirect handling on the IO dispatcher in the view model's scope, tying the
        // work to the view model rather than the fragment.
        CoroutineLauncher.launch(viewModel.viewModelScope, Dispatchers.IO, null, RedirectContinuation(viewModel, requestCode, intent))
    }

    override fun onDestroy() {
        // Reset the form state held by the view model unless it survives a configuration change
        if (activity?.isChangingConfigurations != true) {
            viewModel.paymentMethod = null
            viewModel.retryCount = 0
            viewModel.countries.clear()
            viewModel.country = null
            // The field states are replaced with new state objects holding default InputFieldModel
            // values, not cleared in place.
            viewModel.nameFieldState = mutableStateOf(InputFieldModel())
            viewModel.cardNumberFieldState = mutableStateOf(InputFieldModel())
            viewModel.expiryFieldState = mutableStateOf(InputFieldModel())
            viewModel.cvcFieldState = mutableStateOf(InputFieldModel())
            viewModel.countryFieldState = mutableStateOf(InputFieldModel())
            viewModel.postalCodeFieldState = mutableStateOf(InputFieldModel())
        }
        super.onDestroy()
    }
}
