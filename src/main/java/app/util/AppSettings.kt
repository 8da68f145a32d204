/*
 * Holds process-wide flags in one singleton, next to helpers that share none of that state. The
 * helpers check an argument or a null and throw, fold a failing undelivered-element callback into
 * a single exception, and pipe a channel into a flow collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import app.exception.AppException
import app.ui.AppStateHub
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ThrowingCollector

object AppSettings {

    var debugEnabled = false

    const val FLAG_NONE: Int = 0

    var logger: AppStateHub? = null
    var initialized: Boolean = false
    // The ad on/off switch.
    @JvmField
    var adEnabled: Boolean = false
    public fun checkArgument(msg: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(msg)
    }
    /**
     * If the callback throws, a new AppException wrapping that throwable is returned when there
     * was no earlier exception or the earlier one was caused by this same throwable. Otherwise the
     * throwable is added as suppressed to the earlier exception, which is returned. With no
     * failure, the earlier value, possibly null, comes back unchanged.
     */
    fun deliverUndelivered(onUndeliveredElement: (Any?) -> Unit, value: Any?, undeliveredException: AppException?): AppException? {
        try {
            onUndeliveredElement(value)
        } catch (ex: Throwable) {
            if (undeliveredException === null || undeliveredException.cause === ex)
                return AppException("Exception in undelivered element handler for $value", ex)
            undeliveredException.addSuppressed(ex)
        }
        return undeliveredException
    }
    suspend fun collectFlow(collector: FlowCollector<Any?>, flow: ReceiveChannel<Any?>, consume: Boolean) {
        // A throwing collector fails before anything is read from the source
        if (collector is ThrowingCollector) throw collector.e
        // The cause stays null on normal completion, so cancelConsumed gets only the failure that
        // ended the loop. The channel is cancelled only when consume is true.
        var cause: Throwable? = null
        try {
            for (value in flow) {
                collector.emit(value)
            }
        } catch (e: Throwable) {
            cause = e
            throw e
        } finally {
            if (consume) flow.cancelConsumed(cause)
        }
    }
    public fun checkNotNull(value: Any?) {
        if (value == null) {
            throw NullPointerException("Argument must not be null")
        }
    }

}
