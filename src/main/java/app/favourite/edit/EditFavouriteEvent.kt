/*
 * Base type for the results the edit screen posts to navigationEvents: deleted or updated.
 */
package app.favourite.edit

open class EditFavouriteEvent
