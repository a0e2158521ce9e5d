/*
 * Translates between the stored favourite-place model and its domain form: whole favourites go one
 * way, and only the type enum goes back the other way.
 */
package app.booking.mapper

import com.belronex.core.data.model.favourites.Favourite
import com.belronex.core.data.model.favourites.FavouriteType
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import geo.GeoPoint
import app.util.safeLet

fun toDomainFavourite(favourite: Favourite): DomainFavourite {
    return favourite.run {
        // A missing id, name or address text becomes an empty string, and the coordinates point is
        // built from latitude and longitude through safeLet.
        DomainFavourite(
                id = id.orEmpty(),
                name = name.orEmpty(),
                address = DomainAddress(
                        description = address.orEmpty(),
                        coordinates = safeLet(latitude, longitude) { lat, lng -> GeoPoint(lat, lng) },
                        types = locationTypes
                ),
                type = when (type) {
                    // Only HOME and WORK keep their meaning; every other stored type, CUSTOM
                    // included, falls to CUSTOM.
                    FavouriteType.HOME -> DomainFavouriteType.HOME
                    FavouriteType.WORK -> DomainFavouriteType.WORK
                    else -> DomainFavouriteType.CUSTOM
                }
        )
    }
}

/**
 * This is a when expression with no else, so adding a DomainFavouriteType constant stops
 * compilation until it is mapped here.
 */
fun toFavouriteType(domainFavouriteType: DomainFavouriteType) = when (domainFavouriteType) {
    DomainFavouriteType.HOME -> FavouriteType.HOME
    DomainFavouriteType.WORK -> FavouriteType.WORK
    DomainFavouriteType.CUSTOM -> FavouriteType.CUSTOM
}
