/*
 * Exposes a Kotlin boolean lambda as a Java Predicate that accepts any value, null included.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import java.util.function.Predicate

class PredicateFunction(@JvmField val predicate: (Any?) -> Boolean) : Predicate<Any?>{
    override fun test(t: Any?): Boolean = predicate(t)

}
