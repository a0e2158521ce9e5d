package app.random

import java.util.Random

abstract class AbstractJavaRandom : RandomBase() {
    abstract val random: Random

    /**
     * Shift counts use only their low five bits, so the mask is what makes bitCount 0 return 0.
     */
    override fun nextBits(bitCount: Int): Int =
        // upper bitCount bits of a random int, 0 when bitCount is 0
        random.nextInt().ushr(32 - bitCount) and (-bitCount shr 31)

    override fun nextInt(): Int =
        random.nextInt()

    override fun nextLong(): Long =
        random.nextLong()
}
