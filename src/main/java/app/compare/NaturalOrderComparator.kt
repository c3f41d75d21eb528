/*
 * Singleton comparator that delegates to compareTo; reversed() returns ReverseOrderComparator
 * instead of a new wrapper.
 */
package app.compare

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
