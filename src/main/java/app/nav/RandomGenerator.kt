package app.nav

import app.util2.PlatformSupport
import java.io.Serializable

/**
 * Base for random number generators built on a 32-bit [nextInt] source.
 * [DEFAULT] hands every call to the platform's default generator, [instance].
 */
abstract class RandomGenerator {
    /**
     * @return a random int chosen uniformly between `from` (inclusive) and `until` (exclusive)
     */
    open fun nextIntBetween(from: Int, until: Int): Int {
        // When until - from overflows, e.g. from = -2,000,000,000 and until = 2,000,000,000, range
        // comes out negative and the rejection loop below is used instead.
        checkRange(from, until)
        val range = until - from
        var b: Int
        if (range <= 0 && range != Int.MIN_VALUE) {
            // the range does not fit in an int, so draw until a value falls inside it
            do {
                b = nextInt()
            } while (b < from || b >= until)
            return b
        }
        // range and -range keeps only the lowest set bit, so it equals range just for powers of
        // two: 8 and -8 = 8, but 6 and -6 = 2. Int.MIN_VALUE also passes, which covers a span of
        // 2^31.
        if (range and -range == range)
        // power-of-2 shortcut
            b = nextBits(log2(range))
        else {
            var bits: Int
            // bits - b is the start of the block of size range that holds bits. If that block
            // would run past Int.MAX_VALUE the sum overflows negative and the draw is retried, so
            // every remainder stays equally likely.
            do {
                // ushr 1 clears the sign bit, so bits and the remainder are never negative.
                bits = nextInt() ushr 1
                b = bits % range
            } while (bits - b + (range - 1) < 0)
        }
        return from + b
    }

    /**
     * @return a random int chosen uniformly between 0 (inclusive) and `until` (exclusive)
     */
    abstract fun nextIntBelow(until: Int): Int

    /**
     * Returns an int with up to bitCount lowest-significant bits as the random state, and the rest 0.
     *
     * @param bitCount how many bits, from lowest- to highest-significance, should be used for a random int
     * @return an int that uses only the lowest-order `bitCount` bits to store random digits
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Produces the next random output between `Integer.MIN_VALUE` and `Integer.MAX_VALUE`, inclusive.
     *
     * @return the generated `int`
     */
    abstract fun nextInt(): Int

    /**
     * Holds no state and forwards every call to instance.
     */
    class SerializableRandom : RandomGenerator(), Serializable {
        object SerializedSingleton : Serializable {
            private const val serialVersionUID: Long = 0L
            private fun readResolve(): Any {
                return DEFAULT
            }
        }

        /**
         * Writes a marker instead of this object, and reading the marker yields DEFAULT, so
         * deserializing never creates a second instance.
         */
        private fun writeReplace(): Any {
            return SerializedSingleton
        }

        override fun nextBits(bitCount: Int): Int {
            return instance.nextBits(bitCount)
        }

        override fun nextInt(): Int {
            return instance.nextInt()
        }

        override fun nextIntBelow(until: Int): Int {
            return instance.nextIntBelow(until)
        }

        override fun nextIntBetween(from: Int, until: Int): Int {
            return instance.nextIntBetween(from, until)
        }

    }

    companion object {
        /**
         * Shared serializable instance that delegates to [instance].
         */
        val DEFAULT = SerializableRandom()

        /**
         * Set once, when the class is initialized, from the current platform.
         */
        @JvmStatic
        val instance: RandomGenerator = PlatformSupport.current.defaultRandom()
            get() = field
    }
}
