/*
 * Standalone helpers that pick the first or last element of a collection, or mask the tail of a
 * string with asterisks; they share no state.
 */
package app.util2

import ads.sdk.core.AdLogger
import java.util.AbstractCollection
import java.util.NoSuchElementException

@Suppress("UNCHECKED_CAST")
object CollectionUtils2 {
    @JvmStatic
    fun firstOrDefault(collection: AbstractCollection<*>, defaultValue: String?): Any? {
        val i = collection.iterator()
        // The default is returned only when the collection has no elements, so a first element
        // that is null is still returned as null.
        return if (i.hasNext()) i.next() else defaultValue
    }


    @JvmStatic
    fun <T> last(iterable: Iterable<T>): T {
        // A list is read by index without walking it, and an empty list throws
        // NoSuchElementException here.
        if (iterable is List<*>) {
            if(iterable.isEmpty()) throw NoSuchElementException()
            return iterable[iterable.lastIndex] as T
        }
        val iterator = iterable.iterator()
        var last = iterator.next()
        while (iterator.hasNext()) {
            last = iterator.next()
        }
        return last
    }

    @JvmStatic
    fun lastOrNull(list: List<*>): Any? {
        if (list is Collection<*>) {
            // An empty list gives null here, where last would throw.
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
        return if (text.length < start) {
            AdLogger.error(
                "Failed to mask text. text length is shorter than start num"
            )
            null
        } else text.substring(0, start) + text.substring(start).replace(".".toRegex(),"*")
    }

}
