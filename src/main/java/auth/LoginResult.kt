package auth

/**
 * How a sign-in step ended. Starting a sign-in gives Success once the identity provider's page is
 * open; its redirect back gives LoggedIn, or the reason it failed.
 */
sealed class LoginResult {
    object Success : LoginResult()
    object LoggedIn : LoginResult()
    object TooManyAttempts : LoginResult()
    object WrongPassword : LoginResult()
    object AccountLocked : LoginResult()
    object Cancelled : LoginResult()
}
