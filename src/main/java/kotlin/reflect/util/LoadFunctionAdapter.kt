/*
 * Exposes a two-argument function named loadFunction, together with its owner and JVM signature
 * strings, and forwards each call to x_2.e. The shared INSTANCE uses arity 2, matching invoke's
 * two parameters.
 */
package kotlin.reflect.util

import ca.h_2
import kotlin.jvm.internal.d0_2
import kotlin.jvm.internal.i_2
import t8.p_2
import app.lazy.values.x_2
import app.reflect3.f_2

class LoadFunctionAdapter(arity: Int) : i_2(arity), p_2<x_2, h_2, Any?> {

  override val name: String
    get() = "loadFunction"

  override fun getOwner(): f_2 = d0_2.a.b(x_2::class.java)

  override fun getSignature(): String =
    "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

  override fun invoke(p0: x_2, p1: h_2): Any? =
    p0.e(p1)

  companion object {
    @JvmField
    val INSTANCE = LoadFunctionAdapter(2)
  }
}
