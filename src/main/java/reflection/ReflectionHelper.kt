package reflection

import kotlin.reflect.KClass

/** Class references for reflective calls. */
object ReflectionHelper {
    fun <T : Any> toClassReference(clazz: Class<T>): KClass<T> = clazz.kotlin

    fun <T : Any> toJavaClass(kClass: KClass<T>): Class<T> = kClass.java
}
