package app.user.profile

/**
 * Moves from the user's names to the screens that edit them or the e-mail address.
 */
interface UserNamesNavigator {
    fun goToEditNames()

    fun goToUserEmailEntry()
}
