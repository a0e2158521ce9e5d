/*
 * String callback that opens partner delivery for the given partner id.
 */
package app.factory

import app.navigation.BookingNavigator

class GoToPartnerDelivery(private val navigator: BookingNavigator): (String) -> Unit {
    override fun invoke(partnerId: String) {
        navigator.goToPartnerDelivery(partnerId)
    }
}
