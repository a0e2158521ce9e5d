/*
 * How binding a fare's price is: fixed, estimated, or a range.
 */
package fare

enum class FareType { FIXED, ESTIMATED, RANGE }
