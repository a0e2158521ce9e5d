/*
 * Zero-argument callback that opens app settings through BookingNavigator.
 */
package app.factory

import app.navigation.BookingNavigator

class GoToAppSettings(private val navigator: BookingNavigator): () -> Unit {

    override fun invoke() {
        navigator.goToAppSettings()
    }
}
