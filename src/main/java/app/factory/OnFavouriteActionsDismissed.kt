/*
 * Zero-argument callback that tells BookingNavigator the favourite actions were dismissed.
 */
package app.factory

import app.navigation.BookingNavigator

class OnFavouriteActionsDismissed(private val navigator: BookingNavigator): () -> Unit {

    override fun invoke() {
        navigator.onFavouriteActionsDismissed()
    }
}
