/*
 * Runs MenuViewModel's add-business-account action. In the view model's scope, on the Default
 * dispatcher, it tracks an analytics event, logs in with the business account type, and passes the
 * result to handleRideError.
 */
package app.menu

import androidx.lifecycle.viewModelScope
import app.account.AccountType
import app.analytics.AddBusinessAccountEvent
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AddBusinessAccountFunction(receiver: Any)
    : FunctionReference(0, receiver, MenuViewModel::class.java, "addBusinessAccount", "addBusinessAccount()V", 0),
        Function0<Unit> {

    override fun invoke() {
        // The receiver must be a MenuViewModel, or this cast throws ClassCastException.
        val receiver = receiver as MenuViewModel
        receiver.viewModelScope.launch(Dispatchers.Default) {
            receiver.analyticsTracker.track(AddBusinessAccountEvent)
            val result = receiver.locationRepository.login(AccountType.BUSINESS)
            receiver.handleRideError(result)
        }
    }
}
