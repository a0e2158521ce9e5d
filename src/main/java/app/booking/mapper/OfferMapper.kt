/*
 * Converts a network offer into the domain offer, filling defaults for missing fields and
 * resolving the vehicle type key against the list from vehicleTypes().
 */
package app.booking.mapper

import app.booking.DomainOffer
import com.belronex.core.data.model.offer.Offer
import vehicle.vehicleTypeKey
import vehicle.vehicleTypes

/**
 * A null offer gives null; a null id or name becomes an empty string, and missing seats become 0.
 */
fun toDomainOffer(offer: Offer?): DomainOffer? {
    return offer?.let {
        with(it) {
            // The key is compared even when it is null, since let runs on null too; when no entry
            // of vehicleTypes() has a matching vehicleTypeKey, the literal 1 is used.
            DomainOffer(
                    id = id.orEmpty(),
                    name = name.orEmpty(),
                    seats = properties?.seats ?: 0,
                    // An unmatched or missing vehicle type falls back to the first one.
                    vehicleType = properties?.vehicleType.let { key ->
                        vehicleTypes().firstOrNull { type -> vehicleTypeKey(type) == key } ?: 1
                    },
                    vehicleAlias = properties?.vehicleAlias,
                    eta = eta?.duration,
                    fleetId = fleetId
            )
        }
    }
}
