/*
 * Compares in natural order; reversed() hands back the b_2 singleton instead of a wrapper.
 */
package i8

import java.util.Comparator

object a_2 : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> = b_2
}
