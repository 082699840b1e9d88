/*
 * Substitutes a type parameter with the argument at the same index. get accepts only a KotlinType
 * whose declaration is a TypeParameterDescriptor, and it needs the parameter at that index to have
 * the same name.
 */
package belvotix

import app.reflect2.TypeParameterDescriptor

class IndexedParametersSubstitution(
    val parameters: Array<TypeParameterDescriptor>,
    val arguments: Array<TypeProjection>,
    val approximateCaptured: Boolean
) : TeamHeaderBinding() {

  // Not usable: always throws
  constructor() : this(
      parameters = arrayOf<TypeParameterDescriptor>(),
      arguments = arrayOf<TypeProjection>(),
      approximateCaptured = false
  ) {
    throw NullPointerException()
  }

  override fun approximateCapturedTypes(): Boolean = this.approximateCaptured

  /**
   * Emptiness depends on arguments only, not on parameters.
   */
  override fun isEmpty(): Boolean = this.arguments.size == 0

  override fun get(key: KotlinType): TypeProjection? {
    val key2 = key.getConstructor().declarationDescriptor as? TypeParameterDescriptor ?: return null
    val index = key2.index
    val selfFns = this.parameters
    if (index >= selfFns.size) {
      return null
    }
    // A matching index is not enough: for example, index 1 named T checked against a parameters[1]
    // named R yields null.
    return if ((selfFns[index]).name == key2.name) arguments[index] else null
  }
}
