/*
 * Exposes the IntPair constructor as a two-argument function object for code taking Function2.
 */
package app.booking.mapper

import fare.IntPair

object IntPairMapper : Function2<Int, Int, IntPair> {

    override operator fun invoke(v1: Int, v2: Int) = IntPair(v1, v2)
}
