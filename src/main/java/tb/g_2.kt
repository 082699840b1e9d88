/*
 * Shared function object that builds an l_2 from an ID and a previous l_2, passing 0 as the third
 * argument.
 */
package tb

class g_2 : (id: Long, prev: l_2?) -> l_2 {
    override fun invoke(id: Long, prev: l_2?) = l_2(id, prev, 0)

    companion object {
        @JvmField val a = g_2()
    }
}
