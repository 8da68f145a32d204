/*
 * Runs a blocking call only while holding a permit of the shared semaphore, capping concurrent
 * callers.
 */
package app.dailytest.coroutine

import config.AppJsonConfigurator
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import task.OwnerBlock

class SemaphoreCoroutineRunner(
    @JvmField val owner: BaseRepository,
    @JvmField val block: AppJsonConfigurator,
    @JvmField val mutex: Semaphore,
    @JvmField val context: FragmentHolder
) : SuspendRunner {
    suspend fun runSuspend(): SuspendLambdaImpl {
        mutex.acquire()
        // The finally returns the permit even when the call throws or is cancelled.
        return try { runInterruptible(block = OwnerBlock(this, 1)) as SuspendLambdaImpl }
        finally { mutex.release() }
    }
}
