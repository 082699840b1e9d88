/*
 * Compares in reverse natural order by swapping the arguments; reversed() returns the a_2
 * singleton.
 */
package i8

import java.util.Comparator

object b_2 : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = a_2
}
