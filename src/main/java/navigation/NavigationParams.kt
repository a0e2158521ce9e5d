package navigation

import com.belronex.core.domain.model.favourites.DomainFavouriteType

/** What a screen was opened for. */
sealed class NavigationParams {
    /** Sign in to a business account straight away, with the values the app was opened with. */
    data class Login(val params: Map<String, String>) : NavigationParams()

    /** The session has expired, so the user must sign in again. */
    object Expired : NavigationParams()

    /** Create a favourite of this type. */
    data class CreateFavouriteParams(val favouriteType: DomainFavouriteType) : NavigationParams()
}
