/*
 * Suspend block that completes a login from an incoming Intent. A Success result opens the account
 * flow. Any other result is mapped to an error dialog event, which is posted to dialogEvents.
 */
package app.menu

import android.content.Intent
import app.di2.GenericDialogErrorEvent
import app.di2.NetworkErrorEvent
import app.di2.ServerErrorEvent
import app.di2.TooManyAttemptsErrorEvent
import app.event.Event
import kotlinx.coroutines.CoroutineScope

internal class RedirectCoroutine(
    val viewModel: MenuViewModel,
    val intent: Intent)
    : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loginResult = viewModel.locationRepository.login(intent)

        if (loginResult is LoginResult.Success) {
            viewModel.router.openAccountFlowSuspend()
        } else {
            // Failure, Blocked and Expired each map to a fixed error event. Any result not listed
            // gets a new GenericDialogErrorEvent.
            val dialogEvent = when (loginResult) {
                // do nothing
                is LoginResult.Ok -> null
                is LoginResult.Failure -> TooManyAttemptsErrorEvent
                is LoginResult.Blocked -> NetworkErrorEvent
                is LoginResult.Expired -> ServerErrorEvent
                else -> GenericDialogErrorEvent()
            }

            // MenuFragment dismisses itself on any dialog event posted here.
            dialogEvent?.let { event -> viewModel.dialogEvents.postValue(Event(event)) }
        }
    }
}
