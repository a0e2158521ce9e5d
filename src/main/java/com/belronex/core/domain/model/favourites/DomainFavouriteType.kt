package com.belronex.core.domain.model.favourites

/**
 * The user has at most one HOME and one WORK favourite; every other one is CUSTOM and carries a
 * name of its own.
 */
enum class DomainFavouriteType {
    HOME,
    WORK,
    CUSTOM
}
