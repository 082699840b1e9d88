/*
 * Throwable callback that ignores its cause and passes c.b to b.c.
 */
package tb

class b_2(@JvmField val b: d,
          @JvmField val c: d.a_2)
    : (Throwable) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") cause: Throwable) {
        val value = c.b
        b.c(value)
    }
}
