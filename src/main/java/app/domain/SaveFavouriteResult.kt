package app.domain

/**
 * LimitReached: the user already has as many favourites as allowed.
 */
sealed class SaveFavouriteResult {
    object Success : SaveFavouriteResult()
    object LimitReached : SaveFavouriteResult()
    object Failure : SaveFavouriteResult()
}
