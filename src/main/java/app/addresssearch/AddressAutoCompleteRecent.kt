/*
 * List entry wrapping a RecentAddress under a required, non-null id.
 */
package app.addresssearch

import mf.RecentAddress

data class AddressAutoCompleteRecent(
        override val id: String,
        val recent: RecentAddress,
): AddressAutoCompleteItem
