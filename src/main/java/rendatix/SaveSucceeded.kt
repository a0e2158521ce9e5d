package rendatix

/**
 * Posted on events once the favourite has been added; the screen then goes on to the favourites
 * list.
 */
object SaveSucceeded
