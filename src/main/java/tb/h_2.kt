/*
 * Throwable callback that ignores its cause and calls b.e.
 */
package tb

class h_2(
    @JvmField val b: j_2,
): (Throwable) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") cause: Throwable) {
        b.e()
    }
}
