/*
 * Draws uniform longs from a half-open range [from, until) on top of three abstract bit sources
 * that subclasses supply. nextLongRange takes one of three paths: masked bits for power-of-two
 * spans, rejection sampling for other spans, and repeated full-long draws when the span overflows
 * Long. The companion Default routes all four calls to a DefaultJavaRandom, which gives each
 * thread its own Random.
 */
package app.random

import java.io.Serializable

abstract class RandomBase {
    abstract fun nextBits(bitCount: Int): Int
    abstract fun nextInt(): Int
    abstract fun nextLong(): Long

    open fun nextLongRange(from: Long, until: Long): Long {
        if (until > from) {
            val n = until - from

            if (n > 0) {

                // n is a power of two: take just the needed random bits
                if (-n and n == n) {
                    val nLow = n.toInt()
                    val nHigh = (n ushr 32).toInt()

                    val rnd: kotlin.Long =
                        if (nLow != 0) {
                            // Spans below 2^32 need log2(n) bits: for n = 8,
                            // numberOfLeadingZeros(8) is 28, so nextBits(3) yields 0..7, and the
                            // mask keeps the value unsigned.
                            val rnd = nextBits(31 - Integer.numberOfLeadingZeros(nLow)).toLong() and (0xffffffffL)
                            rnd
                        } else if (nHigh == 1) {
                            nextInt().toLong() and (0xffffffffL)
                        } else {
                            // Spans of 2^33 and up join log2(nHigh) high bits with a full unsigned
                            // low int; n = 2^40 gives nHigh = 256 and 8 high bits.
                            val bits = nextBits(31 - Integer.numberOfLeadingZeros(nHigh))
                            val rnd = (bits.toLong() shl 32) + (nextInt().toLong() and (0xffffffffL))
                            rnd
                        }
                    return from + rnd
                } else {

                    // rejection sampling to avoid modulo bias
                    var bits: kotlin.Long
                    var value: kotlin.Long
                    // bits lies in [0, 2^63); a draw is rejected when it falls in the last,
                    // partial block of n values, which shows as bits - value + (n - 1) overflowing
                    // negative.
                    do {
                        bits = nextLong().ushr(1)
                        value = bits % n
                    } while (bits - value + (n - 1) < 0)

                    return from + value
                }
            }

            // range wider than Long.MAX_VALUE: sample until the value falls inside
            while (true) {
                // Here n overflowed, so the range holds more than half of all longs and each draw
                // lands inside with probability above one half.
                val rnd = nextLong()
                if (rnd >= from && rnd < until) return rnd
            }
        } else {
            throw IllegalArgumentException("Random range is empty: [$from, $until).")
        }
    }

    companion object Default : RandomBase(), Serializable {

        internal val platformRandom: RandomBase = DefaultJavaRandom()

        override fun nextBits(bitCount: Int): Int =
            platformRandom.nextBits(bitCount)

        override fun nextInt(): Int =
            platformRandom.nextInt()

        override fun nextLong(): Long =
            platformRandom.nextLong()

        override fun nextLongRange(from: kotlin.Long, until: kotlin.Long): kotlin.Long =
            platformRandom.nextLongRange(from, until)
    }
}
