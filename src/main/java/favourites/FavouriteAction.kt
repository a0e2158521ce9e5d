package favourites

import app.ui.model.FavouriteActionType

/** A change made to a favourite from its actions; the address screens refresh on it. */
class FavouriteAction(val type: FavouriteActionType)
