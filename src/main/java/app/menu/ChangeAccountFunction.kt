/*
 * Starts the account change. An analytics event is tracked on a background coroutine, and without
 * waiting for it, AccountChangeState is posted to routeEvents inside an Event.
 */
package app.menu

import androidx.lifecycle.viewModelScope
import app.analytics.ChangeAccountEvent
import app.event.Event
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ChangeAccountFunction(receiver: Any)
    : FunctionReference(0, receiver, MenuViewModel::class.java, "changeAccount", "changeAccount()V", 0),
        Function0<Unit> {

    override fun invoke() {
        val receiver = receiver as MenuViewModel
        receiver.viewModelScope.launch(Dispatchers.Default) {
            receiver.analyticsTracker.track(ChangeAccountEvent)
        }
        // postValue accepts the value from any thread.
        receiver.routeEvents.postValue(Event(AccountChangeState))
    }
}
