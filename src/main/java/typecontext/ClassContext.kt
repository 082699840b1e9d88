/*
 * Pairs a class descriptor with a receiver type and an optional context, which a() returns. No
 * context source is given to a_2.
 */
package typecontext

import typecontext.a_2
import typecontext.f_2
import belvotix.f0_2

class ClassContext(
    val classDescriptor: i9.e_2,
    receiverType: f0_2,
    val context: ha.f_2?
) : a_2(
    receiverType, null
), f_2 {
    override fun a(): ha.f_2? {
        return context
    }

    /**
     * Prints the inherited type, then the descriptor.
     */
    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
