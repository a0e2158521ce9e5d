package app.favourite

import navigation.NavigationParams

/**
 * Opens the favourites flow to add a favourite or to edit one.
 */
interface CreateEditFavouriteNavigator {
    fun goToCreateFavourite(params: NavigationParams.CreateFavouriteParams)

    fun goToEditFavourite(params: NavigationParams.EditFavouriteParams)

    fun dismiss()
}
