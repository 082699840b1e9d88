/*
 * Builds a lazy holder for an initializer according to the ordinal of mode: 0 goes through
 * createSynchronized, 1 and 2 build distinct holder types whose fields a and b are set by hand,
 * and every other ordinal throws f8.h_2.
 */
package resource

object LazyFactory {
    // The implementation is picked by the mode's ordinal
    @JvmStatic
    fun <T> create(
        mode: f8.g_2,
        initializer: t8.a_2<T>
    ): f8.f_2<T> =
        when (mode.ordinal) {
            0 ->
                createSynchronized(initializer)
            1 -> {
                val safeLazy = f8.m_2<T>(0)
                safeLazy.a = initializer
                // Both hand-built branches start b at the same value, f8.p_2.a.
                safeLazy.b = f8.p_2.a
                safeLazy
            }
            2 -> {
                val unsafeLazy = f8.s_2<T>()
                unsafeLazy.a = initializer
                unsafeLazy.b = f8.p_2.a
                unsafeLazy
            }
            else -> throw f8.h_2()
        }
    @JvmStatic
    fun <T> createSynchronized(
        initializer: t8.a_2<T>
    ): f8.n_2<T> =
        f8.n_2(initializer)
}
