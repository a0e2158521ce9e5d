/*
 * Posted to navigationEvents once a favourite has been saved successfully.
 */
package app.favourite.edit

object FavouriteUpdatedEvent: EditFavouriteEvent()
