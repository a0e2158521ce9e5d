package com.belronex.core.domain.model.address

import geo.GeoPoint

/**
 * A place: its display text, its coordinates (null until looked up) and the back end's location
 * types. The id is the suggestion id that the address details are fetched by.
 */
data class DomainAddress(
    val description: String? = null,
    val coordinates: GeoPoint? = null,
    val types: List<String>? = null,
    val id: String? = null
)
