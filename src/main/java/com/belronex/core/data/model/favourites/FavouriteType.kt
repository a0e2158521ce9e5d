package com.belronex.core.data.model.favourites

/** A favourite's kind as the back end names it. */
enum class FavouriteType {
    HOME,
    WORK,
    CUSTOM
}
