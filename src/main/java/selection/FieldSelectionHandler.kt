package selection

import navigation.NavigationParams

/** Opens the favourite's creation for the selected address field. */
interface FieldSelectionHandler {
    fun handle(params: NavigationParams.CreateFavouriteParams)
}

/** Takes the drop-off the user picked. */
interface DropoffSelectionHandler {
    fun handle(params: NavigationParams.DropoffParams)
}
