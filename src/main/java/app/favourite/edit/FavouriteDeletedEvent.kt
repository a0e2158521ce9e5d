/*
 * Posted to navigationEvents once a favourite has been deleted successfully.
 */
package app.favourite.edit

object FavouriteDeletedEvent: EditFavouriteEvent()
