/*
 * Static helpers for type checks, set and annotation building, and polymorphic-serialization
 * errors, with no state shared between calls. They only read or wrap their arguments, except
 * prepare, which changes and returns the builder it is given, and throwPolymorphicError, which
 * never returns.
 */
package belvotix

import g8.a0_2
import g8.k_2
import belvotix.f0_2
import belvotix.r1_2
import belvotix.z_2

/** Library helpers (kotlin-reflect, kotlinx.serialization) the shrinker had merged into util.CommonUtils. */
object CommonUtilsInternals {
  /**
   * Returns the very builder it received, so the call can be chained.
   */
  @JvmStatic
  fun prepare(builder: h8.f_2): h8.f_2 {
    val info = builder.a
    info.c()
    info.x = true
    return builder
  }
  @JvmStatic
  fun getPair(texts: ea.c_2, i: Int): ha.b_2 {
    return ha.b_2.f(texts.a(i), texts.b(i))
  }
  @JvmStatic
  fun getStringAt(texts: ea.c_2, i: Int): ha.f_2 {
    return ha.f_2.d(texts.getString(i))
  }
  /**
   * True when the unwrapped type is an ab.g_2 itself, or a z_2 whose P0() result is one. Any other
   * kind gives false.
   */
  @JvmStatic
  fun isLiteral(sType: f0_2): Boolean {
    val unwrap = sType.L0()
    if (unwrap !is ab.g_2) {
      if (unwrap !is z_2) {
        return false
      }
      if (unwrap.P0() !is ab.g_2) {
        return false
      }
    }
    return true
  }
  @JvmStatic
  fun setOf(vararg values: Any?): Set<Any?> {
    // An empty call gives the shared a0_2.a instead of a new set.
    if (values.size <= 0) {
      return a0_2.a
    }
    return k_2.C(values)
  }
  /**
   * The flags and the optional annotation set are handed on to the w9.a_2 constructor.
   */
  @JvmStatic
  fun annotated(
    actualType: r1_2,
    nullable: Boolean = false,
    definitelyNotNull: Boolean = false,
    annotation: l9.k_2? = null,
  ): w9.a_2 {
    // A null annotation gives a null set, not an empty one.
    val singleSet = when (annotation) {
      null -> null
      else -> singleSet(annotation)
    }
    return w9.a_2(
      actualType, definitelyNotNull, nullable, singleSet, 34)
  }
  /**
   * Picks one of two messages by whether a discriminator was read: "Foo" gives "Class 'Foo' is not
   * registered…", while null gives the missing-discriminator text. It throws the message as
   * vb.c_2, and the Nothing return type lets callers use the call as an expression.
   */
  @JvmStatic
  fun throwPolymorphicError(discriminator: String?,
    baseClass: z8.d): Nothing {
    val shortError = "in the scope of '${
      baseClass.c()}'"
    val error = when (discriminator) {
      null ->
        "Class discriminator was missing and no default " +
          "polymorphic serializers were registered $shortError"
      else ->
        "Class '${discriminator}' is not registered for " +
          "polymorphic serialization $shortError.\nMark the base class as " +
          "'sealed' or register the serializer explicitly."
    }
    throw vb.c_2(error)
  }
}
