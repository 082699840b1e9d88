/*
 * Type helpers over unwrapped KotlinTypes. lowerBound and upperBound reduce a type to a
 * SimpleType: a flexible type gives the matching bound, a simple type gives itself, and anything
 * else throws. removeIfInRange edits a list in place.
 */
package belvotix

import app.reflect2.ClassDescriptor
import app.sorting.SortingHelper
import builtins.BuiltinCollectionClasses
import descriptors.ErrorUtils
import belvotix.FlexibleType
import belvotix.KotlinType
import belvotix.SimpleType
import util.ItemPredicate

/** kotlin-reflect type helpers the shrinker had merged into app.util2.CollectionUtils2. */
@Suppress("UNCHECKED_CAST")
object CollectionUtils2Internals {
    @JvmStatic
     fun isFlexibleType(type: KotlinType): Boolean {
        return (type.unwrap() is FlexibleType)
    }

    @JvmStatic
    fun isInCollectionClassSet(descriptor: ClassDescriptor): Boolean {
        val classSet = BuiltinCollectionClasses.classSet
     // The && short-circuits, so the class id is looked up only for sortable descriptors.
     return SortingHelper.isSortable(descriptor) && classSet.contains(ErrorUtils.classIdOf(descriptor)?.asFqName())
    }

    @JvmStatic
    fun lowerBound(type: KotlinType): SimpleType {
        val unwrap = type.unwrap()
        return when (unwrap) {
            is FlexibleType -> unwrap.lowerBound
            is SimpleType -> unwrap
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Removes the elements after [to] that match [predicate], then every element from [from] up to but not including [to].
     */
    @JvmStatic
    fun removeIfInRange(list: MutableList<Any?>, predicate: ItemPredicate, from: Int, to: Int) {
        // Both loops walk downward so each removal leaves the indices still to visit unshifted,
        // and the tail pass runs before the range pass. For example, with [a,b,c,d,e], from 1, to
        // 3 and e matching, the result is [a,d]. The element at to is never tested.
        for (i in list.size - 1 downTo to + 1) {
            if (predicate.apply(list[i])) {
                list.removeAt(i)
            }
        }
        for (i in to - 1 downTo from) {
            list.removeAt(i)
        }
    }

    @JvmStatic
    fun upperBound(type: KotlinType): SimpleType {
        val unwrap = type.unwrap()
        return when (unwrap) {
            is FlexibleType -> unwrap.upperBound
            is SimpleType -> unwrap
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
