/*
 * Autocomplete list entry for adding a favourite of the given type; its id defaults to null.
 */
package app.addresssearch

import com.belronex.core.domain.model.favourites.DomainFavouriteType

data class AddressAutoCompleteAddFavourite(
        override val id: String? = null,
        val type: DomainFavouriteType,
        ): AddressAutoCompleteItem
