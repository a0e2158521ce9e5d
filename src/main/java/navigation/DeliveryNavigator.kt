package navigation

import com.belronex.core.domain.model.favourites.DomainFavourite

/**
 * Moves the delivery flow on when its address or payment authorization screen is done.
 */
interface DeliveryNavigator {
    fun onDeliveryAddressDismissed()

    suspend fun onDeliveryConfirmed()

    suspend fun onPaymentAuthorizationDismissed()

    suspend fun onPaymentAuthorizationError()

    fun goToCreateFavourite(params: NavigationParams.CreateFavouriteParams)

    fun goToFavouriteActions(favourite: DomainFavourite)
}
