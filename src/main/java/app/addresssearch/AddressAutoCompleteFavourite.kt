/*
 * List entry wrapping a stored DomainFavourite; unlike the add entry, its id is required.
 */
package app.addresssearch

import com.belronex.core.domain.model.favourites.DomainFavourite

data class AddressAutoCompleteFavourite(
        override val id: String,
        val favourite: DomainFavourite,
): AddressAutoCompleteItem
