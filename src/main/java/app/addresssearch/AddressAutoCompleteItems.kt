/*
 * Bundles a search's list entries with an optional AddressSource that defaults to null.
 */
package app.addresssearch

import te.AddressSource

data class AddressAutoCompleteItems(
    val items: List<AddressAutoCompleteItem>,
    val source: AddressSource? = null
)
