/*
 * Hands each thread its own lazily created Random, looked up through a ThreadLocal on every
 * access.
 */
package app.random

import java.util.Random

class DefaultJavaRandom : AbstractJavaRandom() {
    override val random: Random
        get() = implStorage.get()

    internal class ImplStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random =
            Random()
    }

    internal val implStorage = ImplStorage()
}
