package app.ui.address

import cell.AboutListItemModel
import suggestion.SuggestionType

/**
 * id is nullable but must be passed explicitly.
 */
internal data class AddressItemSuggestionModel(
    val id: String?,
    val cell: AboutListItemModel,
    val type: SuggestionType
) : AddressItem
