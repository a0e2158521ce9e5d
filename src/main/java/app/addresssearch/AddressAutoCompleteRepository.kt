/*
 * Contract for a suspending address search that takes a pickup flag and wraps its entries in a
 * Result.
 */
package app.addresssearch

import app.result.Result

interface AddressAutoCompleteRepository {
    suspend fun search(query: String, isPickup: Boolean): Result<AddressAutoCompleteItems>
}
