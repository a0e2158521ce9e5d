package launcher

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.di2.DeprecationNoticeErrorEvent
import app.event.Event
import app.onboarding.IsOnboardingComplete
import app.result.Outcome
import app.result.Result
import app.ui.util.StatusViewModel
import appversion.VersionChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's start: checks the app's version with the back end, then sends the user on: to sign in
 * without an account, to onboarding until it is complete, else to the booking home.
 */
class LauncherViewModel(
    application: Application,
    private val coordinator: LauncherFlowCoordinatorImpl,
    private val versionChecker: VersionChecker,
    private val accountRepository: AccountRepository,
    private val isOnboardingComplete: IsOnboardingComplete
) : StatusViewModel(application) {

    fun start() {
        viewModelScope.launch(Dispatchers.IO) {
            val version = versionChecker.check()
            if (version.deprecated) {
                // The notice has one way out: the update, which closes the app and opens the store.
                dialogEvent.postValue(Event(DeprecationNoticeErrorEvent(
                    positiveAction = DeprecationNoticeLauncher(coordinator, version.storeRoute ?: STORE_ROUTE),
                    onShownCallback = ExitAppLauncher(coordinator)
                )))
            } else {
                coordinator.routeHandler.handle(nextRoute())
                coordinator.activityProvider.currentActivity()?.finish()
            }
        }
    }

    private suspend fun nextRoute(): String {
        val accounts = accountRepository.getAccounts()
        return when {
            accounts !is Result.ResultSuccess || accounts.data.isEmpty() -> ROUTE_LOGIN
            isOnboardingComplete.isOnboardingComplete() !is Outcome.OutcomeIdle -> ROUTE_ONBOARDING
            else -> ROUTE_BOOKING
        }
    }

    companion object {
        const val ROUTE_LOGIN = "login"
        const val ROUTE_ONBOARDING = "onboarding"
        const val ROUTE_BOOKING = "booking"
        const val STORE_ROUTE = "market://details?id=com.heytaxi.passengerapp"
    }
}
