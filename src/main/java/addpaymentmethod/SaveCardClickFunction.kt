/*
 * Runs saveCardContinuation on the IO dispatcher in the view model's scope, so the click returns
 * at once and the work ends if the scope is cancelled.
 */
package addpaymentmethod

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SaveCardClickFunction(private val receiver: AddPaymentMethodViewModel): kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.viewModelScope.launch(Dispatchers.IO) {
            receiver.saveCardContinuation()
        }
    }

}
