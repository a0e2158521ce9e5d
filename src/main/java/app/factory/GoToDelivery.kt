/*
 * Suspend wrapper that starts delivery navigation and returns the navigator's result.
 */
package app.factory

import app.navigation.BookingNavigator

class GoToDelivery(private val navigator: BookingNavigator) {

    suspend operator fun invoke() = navigator.goToDelivery()
}
