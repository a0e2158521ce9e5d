package app.favourites

import app.result.Outcome
import app.result.Result
import com.belronex.core.domain.model.favourites.DomainFavourite

/**
 * The user's saved favourites on the back end.
 */
interface FavouriteRepository {
    /** The user's favourites, as the back end holds them. */
    suspend fun getFavourites(): Result<List<DomainFavourite>>

    /**
     * Stores the favourite's current name and address.
     */
    suspend fun save(favourite: DomainFavourite): Outcome

    suspend fun delete(favourite: DomainFavourite): Outcome
}
