package app.domain

import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

/**
 * Adds a new favourite at address. name is the user's name for a custom favourite.
 */
interface SaveFavouriteUseCase {
    suspend fun save(address: DomainAddress, type: DomainFavouriteType, name: String?): SaveFavouriteResult
}
