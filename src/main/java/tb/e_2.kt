/*
 * Throwable callback that ignores its cause and passes the stored c to b.c.
 */
package tb

class e_2(@JvmField val b: d,
          @JvmField val c: Any?)
    : (Throwable) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") cause: Throwable) {
        b.c(c)
    }
}
