/*
 * Copies a collection into an array as Collection.toArray requires: a builds a new Object array,
 * while b reuses the caller's array when it is large enough or else makes one of the same
 * component type. Both treat the reported size as a first guess, growing the array when iteration
 * yields more elements and trimming it when it yields fewer.
 */
@file:JvmName("e_2")

package kotlin.jvm.internal

/**
 * Every empty result of a is this one shared instance.
 */
@JvmField
val a: Array<Any?> = arrayOfNulls<Any>(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a

    val it: Iterator<*> = collection.iterator()
    if (!it.hasNext()) return a

    var result = arrayOfNulls<Any>(size)
    var i = 0

    while (true) {
        result[i++] = it.next()

        if (i >= result.size) {
            if (!it.hasNext()) return result

            // The collection yielded more elements than its size reported: grow by about half.
            var newSize = (i * 3 + 1) ushr 1
            // newSize only falls to i or below when i*3+1 wraps past 2^32; for example, i =
            // 1,500,000,000 gives 102,516,352, so the size is capped instead.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            return result.copyOf(i)
        }
    }
}

fun b(collection: Collection<*>, a: Array<Any?>): Array<out Any?> {
    val size = collection.size
    var result = a

    if (size == 0) {
        if (result.isNotEmpty()) {
            result[0] = null
        }
        return result
    }

    val it = collection.iterator()
    if (!it.hasNext()) {
        if (result.isNotEmpty()) {
            result[0] = null
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    var array: Array<Any?> = if (size <= result.size) {
        result
    } else {
        // Reflection keeps the caller's component type, so a String array argument yields a String
        // array.
        java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<Any?>
    }

    var i = 0
    while (true) {
        array[i++] = it.next()

        if (i >= array.size) {
            if (!it.hasNext()) return array

            // The collection yielded more elements than its size reported: grow by about half.
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }
            array = array.copyOf(newSize)
        } else if (!it.hasNext()) {
            // The else branch ensures i is below the array length, so this write stays in bounds.
            if (array === result) {
                // The caller's array was filled in place: mark the end with null.
                result[i] = null
                return result
            }

            return array.copyOf(i)
        }
    }
}
