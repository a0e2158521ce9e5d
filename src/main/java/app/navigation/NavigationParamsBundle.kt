package app.navigation

import android.os.Bundle
import android.os.Parcelable
import navigation.NavigationParams

/**
 * Puts navigation params into a Bundle, as the navigation helper does. The params that travel to
 * another screen (such as CreateFavouriteParams) are the Parcelable ones.
 */
internal fun Bundle.putParcelable(key: String, params: NavigationParams) = putParcelable(key, params as Parcelable)
