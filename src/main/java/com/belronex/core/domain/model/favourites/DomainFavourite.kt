package com.belronex.core.domain.model.favourites

import com.belronex.core.domain.model.address.DomainAddress

/**
 * A saved place of the user: home, work or a custom one with its own name.
 */
data class DomainFavourite(
    val id: String,
    val name: String,
    val address: DomainAddress,
    val type: DomainFavouriteType
)
