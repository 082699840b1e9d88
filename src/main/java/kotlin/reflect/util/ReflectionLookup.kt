/*
 * Maps property and function objects to their Java Field or Method, yielding null whenever a
 * lookup step finds nothing.
 */
package kotlin.reflect.util

import app.reflect.y0_2
import java.lang.reflect.Field
import java.lang.reflect.Method
import app.reflect3.g_2
import app.reflect3.k_2

object ReflectionLookup {
  @JvmStatic
  fun getJavaField(property: k_2<*>): Field? = y0_2.c(property)?.let { it.j.value as Field? }

  @JvmStatic
  fun getJavaMethod(function: g_2<*>): Method? = y0_2.a(function)?.i()?.member as? Method
}
