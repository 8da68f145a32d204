/*
 * Loops over a TaskQueue, waiting for the next task under the queue's lock and running it outside
 * that lock, and ends when awaitTaskToRun returns null. When a run throws, it hands itself to the
 * backend executor before the exception escapes, so another thread keeps servicing the queue.
 * Start, finish and failure times are logged only when the logger allows FINE.
 */
package app.task2

import java.util.logging.Level
import kotlin.jvm.internal.LoadState

class TaskRunner(
    @JvmField val queue: TaskQueue,
) : Runnable {
    override fun run() {
        while (true) {
            val task = synchronized(queue) { queue.awaitTaskToRun() } ?: break

            val taskQueue = task.queue!!
            val loggable = TaskQueue.logger.isLoggable(Level.FINE)
            // The value -1 is never read, because the timing logs below run only when loggable is
            // true, which also sets startNs.
            var startNs = -1L
            if (loggable) {
                startNs = System.nanoTime()
                LoadState.logElapsed(task, taskQueue, "starting")
            }

            var completedNormally = false
            try {
                queue.runTask(task)
                completedNormally = true
            } finally {
                // If the task is crashing, start another thread to service the queues.
                if (!completedNormally) {
                    try {
                        queue.backend.executor.execute(this)
                    } finally {
                        if (loggable) {
                            LoadState.logElapsed(task, taskQueue, "failed a run in " + LoadState.formatDuration(System.nanoTime() - startNs))
                        }
                    }
                } else {
                    if (loggable) {
                        LoadState.logElapsed(task, taskQueue, "finished run in " + LoadState.formatDuration(System.nanoTime() - startNs))
                    }
                }
            }
        }
    }

}
