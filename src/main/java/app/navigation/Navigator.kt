package app.navigation

import androidx.navigation.NavOptions
import navigation.NavigationParams

/**
 * Takes a flow to the screen its params ask for.
 */
interface Navigator {

    suspend fun navigate(params: NavigationParams)

    /**
     * The payment method that a Google Pay payment sheet's answer ([token]) pays with; a flow that
     * takes no Google Pay payment has none.
     */
    suspend fun invoke(token: String): app.result.Result<com.belronex.core.data.model.payment.DomainPaymentMethod> =
        app.result.Result.ResultError(errors.AccountsError("No Google Pay payment here"))

    /**
     * Single top, so navigating again to the screen already on top replaces it with the new
     * arguments instead of stacking a second copy.
     */
    fun getSafeNavOptions(params: NavigationParams): NavOptions? =
        NavOptions.Builder().setLaunchSingleTop(true).build()
}
