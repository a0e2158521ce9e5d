package app.navigation

/**
 * Opens the phone app with the given number ready to call.
 */
interface PhoneDialer {
    fun dial(number: String)
}
