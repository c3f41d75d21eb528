package app.nav.impl

import app.nav.BaseRandomGenerator
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A random generator that delegates all random number generation to the current
 * thread's [ThreadLocalRandom] instance.
 */
class ThreadRandomSource : BaseRandomGenerator() {

    /**
     * Returns a random integer between [from] (inclusive) and [until]
     * (exclusive) using the current thread's [ThreadLocalRandom] generator.
     */
    override fun nextIntBetween(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    /**
     * Returns the current thread's [ThreadLocalRandom] instance.
     */
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
