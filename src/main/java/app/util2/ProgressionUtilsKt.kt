package app.util2

// Difference of a and b modulo the given modulus, always non-negative
public fun progressionDistance(a: Int, b: Int, modulus: Int): Int {
    // Reducing each operand first keeps the subtraction within Int range. For example, (10, 0, 3)
    // gives 1.
    return positiveMod(positiveMod(a, modulus) - positiveMod(b, modulus), modulus)
}

// Last value reached from start towards end with the given step
public fun progressionLastElement(start: Int, end: Int, step: Int): Int {
    var last = end
    if (step > 0) {
        if (start < end) {
            // For example, start 0, end 10, step 3 gives 10 - 1 = 9.
            last -= progressionDistance(end, start, step)
        }
    } else {
        // Only reached for non-positive steps, so this rejects zero.
        if (step >= 0) {
            throw IllegalArgumentException("Step is zero.")
        }
        if (start > end) {
            last += progressionDistance(start, end, -step)
        }
    }
    return last
}

/**
 * For a positive modulus the result lies in 0 until modulus, so -7 mod 3 gives 2. A zero modulus
 * throws ArithmeticException.
 */
public fun positiveMod(value: Int, modulus: Int): Int {
    val remainder = value % modulus
    return if (remainder < 0) remainder + modulus else remainder
}
