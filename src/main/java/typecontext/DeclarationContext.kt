/*
 * Holds a declaration descriptor with an optional context, which a() returns, and passes the
 * receiver type and context source to a_2.
 */
package typecontext

import typecontext.a_2
import typecontext.f_2
import typecontext.g_2
import belvotix.f0_2

class DeclarationContext(
    val declarationDescriptor: i9.a_2,
    receiverType: f0_2,
    val context: ha.f_2?,
    contextSource: g_2?
) : a_2(receiverType, contextSource), f_2 {

    override fun a(): ha.f_2? {
        return context
    }

    /**
     * Unlike ClassContext, the printed form leaves out the type.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
