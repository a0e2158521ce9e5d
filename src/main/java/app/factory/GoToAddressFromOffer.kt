/*
 * Suspend wrapper that forwards the address field type and the pickup-mandatory flag to
 * BookingNavigator.goToAddressFromOffer.
 */
package app.factory

import app.navigation.BookingNavigator
import com.belronex.core.presentation.AddressFieldType

class GoToAddressFromOffer(private val navigator: BookingNavigator) {

    suspend operator fun invoke(type: AddressFieldType, isPickupMandatory: Boolean) =
        navigator.goToAddressFromOffer(type, isPickupMandatory)
}
