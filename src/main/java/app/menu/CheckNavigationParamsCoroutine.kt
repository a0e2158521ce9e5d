/*
 * Suspend block that logs in to the business account with the navigation extras and hands the
 * result to handleRideError.
 */
package app.menu

import app.account.AccountType
import app.navigation.NavigationParams
import kotlinx.coroutines.CoroutineScope

internal class CheckNavigationParamsCoroutine(val viewModel: MenuViewModel, val params: NavigationParams)
    : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // params must be the Extras variant, or this cast throws ClassCastException.
        val extras = (params as NavigationParams.Extras).extras
        val loginResult = viewModel.locationRepository.loginWithParams(AccountType.BUSINESS, extras)
        viewModel.handleRideError(loginResult)
    }
}
