package app.ui.address

import app.ui.about.AboutListItemModel

/**
 * id is nullable but must be passed explicitly. type is the list view type: 1 for an address row,
 * 2 for a home or work add row, 3 for a custom add row.
 */
internal data class AddressItemSuggestionModel(
    val id: String?,
    val cell: AboutListItemModel,
    val type: Int
) : AddressItem
