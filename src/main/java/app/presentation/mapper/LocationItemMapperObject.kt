/*
 * Maps an address autocomplete item to an address list item by forwarding to the package-level
 * toListItem, renaming each callback to that function's parameter names.
 */
package app.presentation.mapper

import android.content.Context
import app.addresssearch.AddressAutoCompleteItem
import app.ui.address.AddressItem
import com.belronex.core.domain.model.favourites.DomainFavouriteType

/** The list-item mapping under the names the address form calls it by. */
object LocationItemMapper {
    /**
     * Returns whatever the package-level mapper returns, null included; onOptions may be null and
     * is passed on unchanged as onMenuClick.
     */
    fun toListItem(
        context: Context,
        item: AddressAutoCompleteItem,
        onClick: (String) -> Unit,
        onAddToFavourite: (DomainFavouriteType) -> Unit,
        onOptions: ((String) -> Unit)?,
    ): AddressItem? = app.presentation.mapper.toListItem(
        context = context,
        model = item,
        onItemClick = onClick,
        onFavouriteTypeClick = onAddToFavourite,
        onMenuClick = onOptions,
    )
}
