package app.favourites

import app.result.Outcome
import com.belronex.core.domain.model.favourites.DomainFavourite

/**
 * The user's saved favourites on the back end.
 */
interface FavouriteRepository {
    /**
     * Stores the favourite's current name and address.
     */
    suspend fun save(favourite: DomainFavourite): Outcome

    suspend fun delete(favourite: DomainFavourite): Outcome
}
