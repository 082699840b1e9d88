/*
 * Like g_2, a shared function object that builds l_2(id, prev, 0).
 */
package tb

class i_2 : (id: Long, prev: l_2?) -> l_2 {
    override fun invoke(id: Long, prev: l_2?) = l_2(id, prev, 0)

    companion object {
        @JvmField val a = i_2()
    }
}
