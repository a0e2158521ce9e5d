package addpaymentmethod

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

/** Builds the form's fields and its toolbar and save button: the view model's initialize. */
fun AddPaymentMethodViewModel.loadData() = initialize()

/**
 * The coroutine that confirms the card after the payment page's redirect: runs
 * redirectContinuation with the code and the intent the fragment received.
 */
class RedirectContinuation(
    private val viewModel: AddPaymentMethodViewModel,
    private val code: Int,
    private val intent: Intent?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.redirectContinuation(code, intent)
}
