/*
 * Wraps a class descriptor so that equals and hashCode depend on the descriptor alone. n() returns
 * the descriptor, and getType derives the type from its o().
 */
package typecontext

import typecontext.g_2
import typecontext.i_2
import belvotix.f0_2

class ClassWrapper(classDescriptor: l9.b_2) :
    g_2, i_2 {
    /**
     * The l9.b_2 argument is stored as i9.e_2, so it must be assignable to that type.
     */
    val classDescriptor: i9.e_2 = classDescriptor

    override fun n(): i9.e_2 {
        return classDescriptor
    }

    var cachedClassDescriptor: i9.e_2? = null

    override fun equals(o: Any?): Boolean {
        return if (o !is ClassWrapper) false else classDescriptor == o.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{$type}"
    }

    override fun getType(): f0_2 {
        return classDescriptor.o()
    }
}
