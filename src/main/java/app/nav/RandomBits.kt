package app.nav

import app.util2.SuppressHelper

/** The platform's default generator. */
internal fun SuppressHelper.defaultRandom(): RandomGenerator = createRandomGenerator()

/** The upper [bitCount] bits of [bits], shifted down to the lowest ones; 0 when bitCount is 0. */
internal fun takeUpperBits(bits: Int, bitCount: Int): Int = bits.ushr(32 - bitCount) and (-bitCount).shr(31)

/** Throws when the range from [from] (inclusive) to [until] (exclusive) is empty. */
internal fun checkRange(from: Int, until: Int) = require(until > from) { "Random range is empty: [$from, $until)." }

/** Floor of log2 of [value]; a power of two (Int.MIN_VALUE read as 2^31) gives its exponent. */
internal fun log2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)
