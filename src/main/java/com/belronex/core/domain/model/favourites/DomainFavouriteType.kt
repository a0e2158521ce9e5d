package com.belronex.core.domain.model.favourites

enum class DomainFavouriteType { HOME, WORK, CUSTOM }
