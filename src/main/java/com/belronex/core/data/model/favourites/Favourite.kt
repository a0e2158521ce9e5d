package com.belronex.core.data.model.favourites

/** A saved address as the back end sends it. */
data class Favourite(
    val id: String? = null,
    val name: String? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val locationTypes: List<String>? = null,
    val type: FavouriteType? = null
)
