package app.favourite.edit

/**
 * Posted on deleteRequests when the user taps delete; the screen then asks for confirmation.
 */
object DeleteRequestedEvent
