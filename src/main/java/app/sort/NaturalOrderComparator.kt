/*
 * Orders Comparable values naturally when order is 0 and in reverse for any other value.
 * reversed() swaps between the two shared instances instead of creating a new comparator.
 */
package app.sort

class NaturalOrderComparator(private val order: Int) : Comparator<Comparable<Any?>> {

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return if (order == 0) a.compareTo(b) else b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return if (order == 0) REVERSE_ORDER else NATURAL_ORDER
    }

    companion object {
        @JvmStatic
        val NATURAL_ORDER = NaturalOrderComparator(0)

        @JvmStatic
        val REVERSE_ORDER = NaturalOrderComparator(1)
    }
}
