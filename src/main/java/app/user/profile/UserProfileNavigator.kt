package app.user.profile

/**
 * Moves between the user profile and the screens opened from it.
 */
interface UserProfileNavigator {
    fun dismissProfile()

    fun goBackToUserProfile()

    fun goToFenvoLia()
}
