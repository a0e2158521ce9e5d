/*
 * Plain singleton with no supertype or members, usable as a unique value.
 */
package booking

object HiddenMarker
