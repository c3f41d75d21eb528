/*
 * Generic comparison helpers: a natural-order comparator, and a null-tolerant compare that puts
 * null before any non-null value and returns 0 for the same reference.
 */
package app.compare

fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
    return NaturalOrderComparator as Comparator<T>
}

fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    return if (a === b) return 0 else if (a == null) return -1 else if (b == null) return 1 else (a as Comparable<Any>).compareTo(
        b
    )
}
