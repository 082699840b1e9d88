/*
 * Small helpers for sizing power-of-two tables, accumulating repeated values, mixing hashes and
 * running polymorphic decoding.
 */
package app.util

import app.serial.CommonPushSettings
import app.serial.JsonPolymorphicSerializer
import app.serial.annotations.AnnotationOwner
import app.serial.internal.DecodingUtils
import app.serial.json.PolymorphicDecoder
import app.serial.types.AnnotatedTypeInfo
import app.serial.types.TypeInfo
import kotlinx.serialization.DeserializationStrategy
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.max

/**
 * Rounds up to a power of two, at least 2: for 5, highestOneBit is 4, and 5 > 4 gives 8, while 8
 * stays 8; if doubling overflows, 2^30 is returned.
 */
fun tableSizeFor(cap: Int): Int {
    val c = max(2, cap)
    val n = Integer.highestOneBit(c)
    return if (c > (n.toDouble() * 1.0).toInt()) {
        if (n shl 1 <= 0) 1073741824 else n shl 1
    } else {
        n
    }
}

/**
 * Null current yields the new value, and a single value becomes a new two-element list. An
 * existing ArrayList is appended to in place and returned, so a value that is itself an ArrayList
 * is treated as the accumulator.
 */
fun appendValue(current: Any?, additionalValue: Any?): Any? {
    return when {
        current == null -> additionalValue
        current is ArrayList<*> -> {
            (current as ArrayList<Any?>).add(additionalValue)
            current
        }
        else -> ArrayList<Any?>(4).apply {
            add(current)
            add(additionalValue)
        }
    }
}

/**
 * Multiply, rotate left 15, multiply, which spreads the input bits.
 */
internal fun mixHashInline(x: Int): Int {
    val unscaled = x * 0xcc9e2d51.toInt()
    val rotated = unscaled.rotateLeft(15)
    return rotated * 0x1b873593
}

internal inline fun hashOf(value: Any?): Int = mixHashInline(value?.hashCode() ?: 0)

/**
 * Decodes through a PolymorphicDecoder built from these settings, the discriminator and the target
 * descriptor.
 */
fun CommonPushSettings.readPolymorphicJson(discriminator: String, deserializer: JsonPolymorphicSerializer<*>, serializer: DeserializationStrategy<Any?>): Any? {
    val decoder = PolymorphicDecoder(this, deserializer, discriminator, serializer.descriptor)
    return DecodingUtils.decodeSerializable(decoder, serializer)
}

internal fun TypeInfo.withAnnotations(annotationsOwner: AnnotationOwner): AnnotatedTypeInfo = AnnotatedTypeInfo(this, annotationsOwner, false)
