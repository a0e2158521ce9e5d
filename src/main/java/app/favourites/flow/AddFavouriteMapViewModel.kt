/*
 * Passes application, configSource and the suspending onSaved callback, which receives
 * NavigationParams, unchanged to FavouritesBaseViewModel and adds nothing of its own.
 */
package app.favourites.flow

import android.app.Application
import configsource.ConfigSource
import app.favourites.FavouritesBaseViewModel
import navigation.NavigationParams

class AddFavouriteMapViewModel(
    application: Application,
    configSource: ConfigSource,
	onSaved: suspend (navigationParams: NavigationParams) -> Unit
) : FavouritesBaseViewModel(
	application = application,
	configSource = configSource,
	onSaved = onSaved
)
