/*
 * String callback that opens the offer list for a settings id.
 */
package app.factory

import app.navigation.BookingNavigator

class GoToOfferList(private val navigator: BookingNavigator): (String) -> Unit {

    override fun invoke(settingsId: String) {
        navigator.goToOfferList(settingsId)
    }
}
