/*
 * Suspend wrapper that reports a back action from pickup to BookingNavigator.
 */
package app.factory

import app.navigation.BookingNavigator

class OnBackFromPickup(private val navigator: BookingNavigator) {

    suspend operator fun invoke() =
        navigator.onBackFromPickup()
}
