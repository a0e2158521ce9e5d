/*
 * Suspend wrapper that tells BookingNavigator a prebooking update succeeded.
 */
package app.factory

import app.navigation.BookingNavigator

class OnPreBookingUpdateSucceeded(private val navigator: BookingNavigator) {

    suspend operator fun invoke() =
        navigator.onPreBookingUpdateSucceeded()
}
