/*
 * Sealed root of the list entries; every variant exposes a nullable id.
 */
package app.addresssearch

sealed interface AddressAutoCompleteItem {

    val id: String?
}
