/*
 * Supplies getRandom by casting whatever its ThreadLocalCache pool returns to java.util.Random.
 */
package random

import concurrent.ThreadLocalCache
import java.util.Random

class RandomProvider: RandomBase() {
    private val pool = ThreadLocalCache(5)

    override fun getRandom(): Random {
        return  pool.get() as Random
    }
}
