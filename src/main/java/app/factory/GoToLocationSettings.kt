/*
 * Suspend wrapper that calls BookingNavigator.goToLocationSettings and returns its result.
 */
package app.factory

import app.navigation.BookingNavigator

class GoToLocationSettings(private val navigator: BookingNavigator) {

    suspend operator fun invoke() = navigator.goToLocationSettings()
}
