/*
 * Suspend wrapper that forwards an address field type to BookingNavigator.goToAddressFromPickup
 * and returns its result.
 */
package app.factory

import app.navigation.BookingNavigator
import com.belronex.core.presentation.AddressFieldType

class GoToAddressFromPickup(private val navigator: BookingNavigator) {

    suspend operator fun invoke(type: AddressFieldType) =
        navigator.goToAddressFromPickup(type)
}
