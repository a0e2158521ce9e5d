/*
 * List entry wrapping a suggested DomainAddress under a required id.
 */
package app.addresssearch

import com.belronex.core.domain.model.address.DomainAddress

data class AddressAutoCompleteSuggestion(
        override val id: String,
        val address: DomainAddress,
): AddressAutoCompleteItem
