/*
 * Implements both the favourites repository and the add-favourite use case over FavouritesApi.
 * Every call goes through the provider's safeCall, which turns the response into a NetworkResult.
 * The success and error branches are then mapped to Result, Outcome or SaveFavouriteResult.
 * Updates and new favourites are both built by toFavourite, so both send the same fields.
 */
package app.favourites

import app.booking.mapper.toDomainFavourite
import app.booking.mapper.toFavouriteType
import app.domain.SaveFavouriteResult
import app.domain.SaveFavouriteUseCase
import app.result.Outcome
import app.result.Result
import com.belronex.core.data.model.favourites.Favourite
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import mappers.toAccountsError
import network.NetworkResult
import network.ServiceProvider

/** The user's favourites on the back end: listed, added, saved and deleted there. */
class RemoteFavouriteRepository(private val favouritesApi: ServiceProvider<FavouritesApi>) : FavouriteRepository, SaveFavouriteUseCase {

    override suspend fun getFavourites(): Result<List<DomainFavourite>> =
        when (val result = favouritesApi.safeCall { favouritesApi.service.getFavourites() }) {
            is NetworkResult.Success -> Result.ResultSuccess(result.body.orEmpty().map { toDomainFavourite(it) })
            is NetworkResult.Error -> Result.ResultError(result.error.toAccountsError())
        }

    /**
     * Sends a PUT keyed by favourite.id, with a body built from the address, type and name. The
     * response body is dropped, and only success or error is reported.
     */
    override suspend fun save(favourite: DomainFavourite): Outcome =
        outcome(favouritesApi.safeCall { favouritesApi.service.updateFavourite(favourite.id, toFavourite(favourite.address, favourite.type, favourite.name)) })

    override suspend fun delete(favourite: DomainFavourite): Outcome =
        outcome(favouritesApi.safeCall { favouritesApi.service.deleteFavourite(favourite.id) })

    /**
     * Adds a favourite with POST. An error whose code equals LIMIT_REACHED becomes LimitReached
     * and any other error becomes Failure, so callers can tell a full list apart from other
     * failures.
     */
    override suspend fun save(address: DomainAddress, type: DomainFavouriteType, name: String?): SaveFavouriteResult =
        when (val result = favouritesApi.safeCall { favouritesApi.service.addFavourite(toFavourite(address, type, name)) }) {
            is NetworkResult.Success -> SaveFavouriteResult.Success
            is NetworkResult.Error ->
                if (result.error.code == LIMIT_REACHED) SaveFavouriteResult.LimitReached else SaveFavouriteResult.Failure
        }

    /**
     * Any success, whatever its body, maps to OutcomeIdle.
     */
    private fun outcome(result: NetworkResult<*>): Outcome = when (result) {
        is NetworkResult.Success -> Outcome.OutcomeIdle
        is NetworkResult.Error -> Outcome.OutcomeError(result.error.toAccountsError())
    }

    private fun toFavourite(address: DomainAddress, type: DomainFavouriteType, name: String?) = Favourite(
        name = name,
        address = address.description,
        latitude = address.coordinates?.latitude,
        longitude = address.coordinates?.longitude,
        locationTypes = address.types,
        type = toFavouriteType(type)
    )

    companion object {
        /** The back end's answer when the user has as many favourites as allowed. */
        const val LIMIT_REACHED = "FAVOURITE-LIMIT"
    }
}
