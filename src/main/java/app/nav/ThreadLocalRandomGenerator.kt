/*
 * Gives each thread its own Random, created on that thread's first getRandom call, so the base
 * class draws values without threads sharing one instance.
 */
package app.nav

import java.util.Random

/**
 * Keeps one [Random] per thread.
 */
class ThreadLocalRandomGenerator : BaseRandomGenerator() {
    val storage = RandomStorage()

    class RandomStorage : ThreadLocal<Random>() {
        public override fun initialValue(): Random {
            return Random()
        }
    }

    override fun getRandom(): Random {
        return storage.get()
    }
}
