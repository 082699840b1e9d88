/*
 * Groups stateless static helpers that work in small chains. validateUtf8 scans a byte range and
 * calls decodeUtf8Partial, which calls decodeTwoBytes, to report a character cut off at the end.
 * resolveSupertype recurses through types and shares one visited set across the calls. The
 * jvmErasure extensions pick a class for a type by recursing through its upper bounds.
 */
package kotlin.reflect.util

import bb.h_2
import bb.i_2
import app.reflect.m0_2
import app.reflect.p0_2
import com.fasterxml.jackson.databind.JsonNode
import java.util.HashSet
import kotlin.jvm.internal.d0_2
import belvotix.d1_2
import app.reflect3.o_2

class TypeErasureUtils {
  companion object {

    @JvmStatic
    fun readText(node: JsonNode, key: String, prefixKey: String) {
      if (!node.has(key))
        return

      node.get(key).asText()
    }

    @JvmStatic
    fun decodeTwoBytes(byte1: Int, byte2: Int): Int {
      // Packs byte1 into the low bits and byte2 above it. For example, (-31, -120) gives -31 xor
      // -30720 = 30689, and a failed check gives -1.
      return if (byte1 <= -12 && byte2 <= -65) byte1 xor (byte2 shl 8) else -1
    }

    // Packs the bytes of an incomplete trailing character into one value, or -1 if they are malformed.
    @JvmStatic
    fun decodeUtf8Partial(bytes: ByteArray, limit: Int, index: Int): Int {
      val byte1 = bytes[limit - 1]

      // limit points just past the lead byte and index is the end, so the difference counts the
      // bytes left after the lead. validateUtf8 only calls this with 0, 1 or 2 such bytes.
      return when (index - limit) {
        0 -> if (byte1 > -12) -1 else byte1.toInt()
        1 -> decodeTwoBytes(byte1.toInt(), bytes[limit].toInt())
        2 -> {
          val byte2 = bytes[limit]
          val byte3 = bytes[limit + 1]

          if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) byte1.toInt() xor (byte2.toInt() shl 8) xor (byte3.toInt() shl 16) else -1
        }

        else -> throw AssertionError()
      }
    }

    // Returns 0 for well-formed UTF-8, -1 for malformed input, or the packed state of an incomplete trailing character.
    @JvmStatic
    fun validateUtf8(bytes: ByteArray, s: Int, e: Int): Int {
      var i = s

      // An empty range, or one that is all non-negative bytes, returns 0 here.
      while (i < e && bytes[i] >= 0)
        i++

      if (i >= e)
        return 0

      while (i < e) {
        val b2 = bytes[i++]

        if (b2 < 0) {
          if (b2 < -32) {
            if (i >= e) {
              return b2.toInt()
            }

            if (b2 < -62 || bytes[i++] > -65) {
              return -1
            }
          } else if (b2 < -16) {
            if (i >= e - 1) {
              return decodeUtf8Partial(bytes, i, e)
            }

            val b3 = bytes[i++]

            if (b3 > -65 ||
              b2.toInt() == -32 && b3 < -96 ||
              b2.toInt() == -19 && b3 >= -96 ||
              bytes[i++] > -65
            ) {
              return -1
            }
          } else {
            if (i >= e - 2) {
              return decodeUtf8Partial(bytes, i, e)
            }

            val b3 = bytes[i++]

            // The shifted sum rejects bad lead and second-byte pairs. For example, (-16, -112)
            // sums to 0 and passes, (-16, -128) sums to -16 and shifts to -1, and (-12, -112) sums
            // to 1 shl 30 and shifts to 1.
            if (b3 > -65 ||
              (b3 + 112 + (b2.toInt() shl 28) shr 30) != 0 ||
              bytes[i++] > -65 ||
              bytes[i++] > -65
            ) {
              return -1
            }
          }
        }
      }

      return 0
    }

    @JvmStatic
    fun resolveSupertype(supertype: h_2, visitedConstructors: HashSet<d1_2>): h_2? {
      val context = za.p_2.a
      val constructor = context.W(supertype)

      // Meeting a constructor already seen returns null, which ends cycles, and that null is
      // passed up through every enclosing call.
      if (!visitedConstructors.add(constructor))
        return null

      val typeParameterDescriptor = za.b_2.a_2.x(constructor)

      if (typeParameterDescriptor != null) {
        val upperBound = za.b_2.a_2.u(typeParameterDescriptor)
        val resolved = resolveSupertype(upperBound, visitedConstructors) ?: return null

        val boundIsNothingLike = za.b_2.a_2.K(context.W(upperBound)) || upperBound is i_2 && za.b_2.a_2.Q(upperBound)

        if (resolved is i_2 && za.b_2.a_2.Q(resolved) && za.b_2.a_2.P(supertype) && boundIsNothingLike)
          return context.n0(upperBound)

        if (!za.b_2.a_2.P(resolved) && context.m0(supertype))
          return context.n0(resolved)

        return resolved
      }

      // This is the only non-null result that needs no further recursive call.
      if (!za.b_2.a_2.K(constructor))
        return supertype

      val exs = za.b_2.a_2.y(supertype) ?: return null
      val resolved = resolveSupertype(exs, visitedConstructors) ?: return null

      if (za.b_2.a_2.P(supertype)) {
        return if (za.b_2.a_2.P(resolved) || resolved is i_2 && za.b_2.a_2.Q(resolved)) supertype else context.n0(resolved)
      }

      return resolved
    }

    @JvmStatic
    fun require(value: Boolean) {
      if (!value) {
        throw IllegalArgumentException()
      }
    }

    @JvmStatic
    fun z8.e_2.jvmErasure(): z8.d =
      when (this) {
        is z8.d -> this
        is z8.p_2 -> {
          // Prefers the first bound whose descriptor is an i9.e_2 with a kind other than INTERFACE
          // or ANNOTATION_CLASS, and falls back to the first bound. With no bounds at all, the
          // result comes from Any::class.java.
          val bounds = this.upperBounds
          (bounds.firstOrNull {
            val descriptor = (it as m0_2).a.I0().a()
            descriptor is i9.e_2 && descriptor.kind != i9.f_2.INTERFACE && descriptor.kind != i9.f_2.ANNOTATION_CLASS
          } ?: bounds.firstOrNull())
            ?.jvmErasure()
            ?: d0_2.a.b(Any::class.java)
        }

        else -> throw p0_2("Cannot calculate JVM erasure for type: $this")
      }

    @JvmStatic
    fun o_2.jvmErasure(): z8.d =
      g()?.jvmErasure() ?: throw p0_2("Cannot calculate JVM erasure for type: $this")

    @JvmStatic
    fun d9.f_2.countParameters(): Int = a().size
  }
}
