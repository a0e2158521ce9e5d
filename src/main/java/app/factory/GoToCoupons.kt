/*
 * Zero-argument callback that opens the coupons screen through BookingNavigator.
 */
package app.factory

import app.navigation.BookingNavigator

class GoToCoupons(private val navigator: BookingNavigator): () -> Unit {

    override fun invoke() {
        navigator.goToCoupons()
    }
}
