package booking

import com.belronex.core.domain.model.favourites.DomainFavourite
import navigation.NavigationParams

/**
 * Moves the delivery and checkout screens of the booking flow (date, addresses, payment).
 */
interface BookingSecondaryNavigator {
    fun onDateDismissed()

    fun onDeliveryAddressDismissed()

    fun onPickupAddressDismissed()

    fun onPaymentDismissed()

    fun goToAddCreditCard()

    fun goToCreateFavourite(params: NavigationParams.CreateFavouriteParams)

    fun goToFavouriteActions(favourite: DomainFavourite)
}
