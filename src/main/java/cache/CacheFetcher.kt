/*
 * Runs a FamilyInfoClickListener of kind 29, built around this fetcher, as an interruptible
 * blocking block and casts its result to AdminItemListener. A semaphore permit is held for the
 * whole run, so the semaphore limits how many fetches run at once. withPermit releases the permit
 * even on exception or cancellation.
 */
package cache

import app.webbridge.FamilyInfoClickListener
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import options.Options

class CacheFetcher(
    val cache: Cache,
    val options: Options,
    val semaphore: Semaphore,
    val mode: Int,
) {
    suspend fun fetchWithLimit(): AdminItemListener =
        semaphore.withPermit {
            runInterruptible(block = FamilyInfoClickListener(this@CacheFetcher, 29)) as AdminItemListener
        }
}
