/*
 * List entry marking a section by its header type; id defaults to null.
 */
package app.addresssearch

data class AddressAutoCompleteHeader(
        override val id: String? = null,
        val type: AddressAutoCompleteHeaderType,
        ): AddressAutoCompleteItem
