package app.nav

import java.util.Random

/**
 * A generator that draws its output from the [Random] returned by [getRandom].
 */
abstract class BaseRandomGenerator : RandomGenerator() {

    abstract fun getRandom(): Random
    override fun nextBits(bitCount: Int): Int {
        return takeUpperBits(getRandom().nextInt(), bitCount)
    }

    override fun nextInt(): Int {
        return getRandom().nextInt()
    }

    override fun nextIntBelow(until: Int): Int {
        // Random.nextInt(bound) throws IllegalArgumentException when until is 0 or less.
        return getRandom().nextInt(until)
    }
}
