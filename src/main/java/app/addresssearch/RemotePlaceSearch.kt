/*
 * Sends both calls through the service provider's safeCall and turns network errors into account
 * errors. Each place becomes a domain address with its text, its types, and coordinates only when
 * both latitude and longitude are present.
 */
package app.addresssearch

import app.result.Result
import com.belronex.core.domain.model.address.DomainAddress
import geo.GeoPoint
import mappers.toAccountsError
import network.NetworkResult
import network.ServiceProvider
import usecase.FetchAddressSuggestionsDetailsUseCase

/** Address suggestions from the back end's place search, and a suggestion's full address. */
class RemotePlaceSearch(private val placesApi: ServiceProvider<PlacesApi>) : AddressAutoCompleteRepository, FetchAddressSuggestionsDetailsUseCase {

    /**
     * A null body gives an empty list. Places with no id are dropped, so three places with one
     * lacking an id give two suggestions.
     */
    override suspend fun search(query: String, isPickup: Boolean): Result<AddressAutoCompleteItems> =
        when (val result = placesApi.safeCall { placesApi.service.search(query) }) {
            is NetworkResult.Success -> Result.ResultSuccess(AddressAutoCompleteItems(
                result.body.orEmpty().mapNotNull { place -> place.id?.let { AddressAutoCompleteSuggestion(it, toDomainAddress(place)) } }
            ))
            is NetworkResult.Error -> Result.ResultError(result.error.toAccountsError())
        }

    /**
     * A success with a null body still gives an error result, with no cause.
     */
    override suspend fun fetch(id: String): Result<DomainAddress> =
        when (val result = placesApi.safeCall { placesApi.service.getPlace(id) }) {
            is NetworkResult.Success -> result.body?.let { Result.ResultSuccess(toDomainAddress(it)) } ?: Result.ResultError()
            is NetworkResult.Error -> Result.ResultError(result.error.toAccountsError())
        }

    /**
     * With latitude 51.5 but no longitude, coordinates are null while the description is kept.
     */
    private fun toDomainAddress(place: Place) = DomainAddress(
        description = place.address,
        coordinates = if (place.latitude != null && place.longitude != null) GeoPoint(place.latitude, place.longitude) else null,
        types = place.types
    )
}
