package favourites

/** The outcome of a favourite's action; the delivery pickup search refreshes on it (DriverSwitchObserver). */
class FavouriteActionResult(val action: FavouriteAction)
