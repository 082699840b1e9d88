package app.util2

import ads.sdk.core.AdLogger
import app.reflect2.ClassDescriptor
import app.sorting.SortingHelper
import builtins.BuiltinCollectionClasses
import descriptors.ErrorUtils
import belvotix.FlexibleType
import belvotix.KotlinType
import belvotix.SimpleType
import util.ItemPredicate
import java.util.AbstractCollection
import java.util.NoSuchElementException

@Suppress("UNCHECKED_CAST")
object CollectionUtils2 {
    @JvmStatic
    fun firstOrDefault(collection: AbstractCollection<*>, defaultValue: String?): Any? {
        val i = collection.iterator()
        // An empty collection gives defaultValue. A null first element is returned as null.
        return if (i.hasNext()) i.next() else defaultValue
    }


    @JvmStatic
    fun <T> last(iterable: Iterable<T>): T {
        // Lists are read by index. An empty list throws NoSuchElementException.
        if (iterable is List<*>) {
            if(iterable.isEmpty()) throw NoSuchElementException()
            return iterable[iterable.lastIndex] as T
        }
        val iterator = iterable.iterator()
        // For other iterables, next() on an empty iterator throws NoSuchElementException.
        var last = iterator.next()
        while (iterator.hasNext()) {
            last = iterator.next()
        }
        return last
    }

    @JvmStatic
    fun lastOrNull(list: List<*>): Any? {
        if (list is Collection<*>) {
            if (list.isEmpty()) return null
            else if (list is List<*>) {
                return list.get(list.size - 1)
            }
        }
        val iterator = list.iterator()
        if (!iterator.hasNext()) return null
        var last = iterator.next()
        while (iterator.hasNext()) {
            last = iterator.next()
        }
        return last
    }

    @JvmStatic
     fun isFlexibleType(type: KotlinType): Boolean {
        return (type.unwrap() is FlexibleType)
    }

    @JvmStatic
    fun isInCollectionClassSet(descriptor: ClassDescriptor): Boolean {
        val classSet = BuiltinCollectionClasses.classSet
     return SortingHelper.isSortable(descriptor) && classSet.contains(ErrorUtils.classIdOf(descriptor)?.asFqName())
    }

    @JvmStatic
    fun lowerBound(type: KotlinType): SimpleType {
        val unwrap = type.unwrap()
        // A flexible type gives its lower bound and a simple type is returned as is. Any other
        // unwrapped kind throws.
        return when (unwrap) {
            is FlexibleType -> unwrap.lowerBound
            is SimpleType -> unwrap
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun maskText(start: Int, text: String?): String? {
        if (text.isNullOrEmpty()) {
            AdLogger.warn("Failed to mask text. text is empty.")
            return text
        }
        if (start < 0) {
            AdLogger.error(
                "Failed to mask text. start is negative."
            )
            return null
        }
        // start equal to the length returns text unchanged; a larger start returns null.
        return if (text.length < start) {
            AdLogger.error(
                "Failed to mask text. text length is shorter than start num"
            )
            null
        } else text.substring(0, start) + text.substring(start).replace(".".toRegex(),"*")
    }

    /**
     * Removes the elements after [to] that match [predicate], then every element from [from] up to but not including [to].
     */
    @JvmStatic
    fun removeIfInRange(list: MutableList<Any?>, predicate: ItemPredicate, from: Int, to: Int) {
        // Runs from the end so removals don't shift indices not yet visited. The element at to is
        // neither tested nor removed.
        for (i in list.size - 1 downTo to + 1) {
            if (predicate.apply(list[i])) {
                list.removeAt(i)
            }
        }
        // Runs after the tail pass, which only removed indices above to, so from..to-1 still point
        // at the same elements. from >= to removes nothing.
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
