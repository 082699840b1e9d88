/*
 * Reports a property as accessible unless its field, its getter or, for an h_2, its setter exists
 * and is not accessible. Members that cannot be found are skipped.
 */
package kotlin.reflect.util

import app.reflect.i0_2
import app.reflect3.h_2

object ReflectionAccessibility {
  @JvmStatic
  fun isAccessibleProperty(property: i0_2): Boolean {
    ReflectionLookup.getJavaField(property)?.let { field ->
      if (!field.isAccessible)
        return false
    }

    ReflectionLookup.getJavaMethod(property.getter)?.let { getter ->
      if (!getter.isAccessible)
        return false
    }

    (property as? h_2)?.let { ReflectionLookup.getJavaMethod(it.setter) }?.let { setter ->
      if (!setter.isAccessible)
        return false
    }

    return true
  }
}
