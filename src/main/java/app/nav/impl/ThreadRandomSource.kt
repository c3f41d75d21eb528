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
     * Returns a random integer between [origin] (inclusive) and [bound]
     * (exclusive) using the current thread's [ThreadLocalRandom] generator.
     */
    override fun nextIntBetween(origin: Int, bound: Int): Int {
        return ThreadLocalRandom.current().nextInt(origin, bound)
    }

    /**
     * Returns the current thread's [ThreadLocalRandom] instance.
     */
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
