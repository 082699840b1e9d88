/*
 * Supplies a RandomSource whose random is the calling thread's ThreadLocalRandom, fetched on each
 * access.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.base.RandomSource

class ThreadLocalRandomSource : RandomSource() {

    override val random: Random
        get() = ThreadLocalRandom.current()

}
