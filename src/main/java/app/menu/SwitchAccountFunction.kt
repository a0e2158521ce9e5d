/*
 * Switches to the account currently held by MenuViewModel. The loading state is posted first.
 * Then, if an account is set, a Default-dispatcher coroutine tracks the selection and asks the
 * booking repository to switch. On success it announces the switch and opens the account flow. On
 * failure it posts a generic error dialog. On an error it falls back to a fresh login for the
 * matching account type.
 */
package app.menu

import androidx.lifecycle.viewModelScope
import app.account.AccountType
import analytics.events.BusinessAccountSelectedEvent
import app.analytics.PersonalAccountSelectedEvent
import app.di2.GenericDialogErrorEvent
import app.event.Event
import app.ui.util.trackEvent
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SwitchAccountFunction(receiver: Any)
    : FunctionReference(0, receiver, MenuViewModel::class.java, "switchAccountFromMenuSelected", "switchAccountFromMenuSelected()V", 0),
        Function0<Unit> {

    override fun invoke() {
        val receiver = receiver as MenuViewModel
        receiver.navigationEvents.postValue(Event(LoadingState))
        // With no account set, only the loading state is posted and nothing else happens.
        receiver.account?.let {
            receiver.viewModelScope.launch(Dispatchers.Default) {
                val analyticsEvent = when (it.type) {
                    AccountTypeApi.API_PERSONAL -> PersonalAccountSelectedEvent
                    AccountTypeApi.API_BUSINESS -> BusinessAccountSelectedEvent
                    // Taxi accounts are tracked as business selections, and the error branch below
                    // also logs them in as business.
                    AccountTypeApi.API_TAXI -> BusinessAccountSelectedEvent
                }

                receiver.analyticsTracker.trackEvent(analyticsEvent)

                when (val result = receiver.bookingRepository.switchAccount(it)) {
                    is SwitchResult.Success -> {
                        receiver.accountSwitchedEvents.postValue(Event(AccountSwitchedEvent(it.type)))
                        receiver.router.openAccountFlowSuspend()
                    }
                    is SwitchResult.Failure -> {
                        receiver.dialogEvents.postValue(Event(GenericDialogErrorEvent()))
                    }
                    is SwitchResult.Error -> {
                        val accountType = when (it.type) {
                            AccountTypeApi.API_PERSONAL -> AccountType.PERSONAL
                            AccountTypeApi.API_BUSINESS -> AccountType.BUSINESS
                            AccountTypeApi.API_TAXI -> AccountType.BUSINESS
                        }
                        // The login result goes through handleRideError, like the other login
                        // paths.
                        val loginResult = receiver.locationRepository.login(accountType)
                        receiver.handleRideError(loginResult)
                    }
                }
            }
        }
    }
}
