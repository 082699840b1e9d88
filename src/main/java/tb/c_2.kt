/*
 * Throwable callback that first stores c.b through d.h for b, then passes c.b to b.c.
 */
package tb

class c_2(
    @JvmField val b: d,
    @JvmField val c: d.a_2)
    : (Throwable) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") cause: Throwable) {
        d.h.set(b, c.b)
        b.c(c.b)
    }
}
