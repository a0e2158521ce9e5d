package favouritestore

/** The favourites on the back end under the name the address steps use. */
typealias FavouriteRepository = app.favourites.FavouriteRepository
