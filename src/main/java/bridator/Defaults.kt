/*
 * Declares an empty singleton object with no members.
 */
package bridator

object Defaults
