package app.util

import app.cashier.CashierToken
import app.coroutine.WeChatPayHelper
import app.exception.AppException
import app.flow.FlowCollector
import app.flow.ThrowingCollector
import app.iterable.AdDispatcher
import jalviLin.AppInstance
import arouter.core.LogTag
import app.token.TokenSeed
import app.ui.AppStateHub

object AppSettings {

    var debugEnabled = false

    const val FLAG_NONE: Int = 0

    var logger: AppStateHub? = null
    var initialized: Boolean = false
    var enabled: Boolean = false
    public fun checkArgument(msg: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(msg)
    }
    fun deliverUndelivered(onUndeliveredElement: (Any?) -> Unit, value: Any?, undeliveredException: AppException?): AppException? {
        try {
            onUndeliveredElement(value)
        } catch (ex: Throwable) {
            if (undeliveredException === null || undeliveredException.cause === ex)
                return AppException("Exception in undelivered element handler for $value", ex)
            com.bumptech.glide.cDaNWBQKV.idJSNwXc(undeliveredException, ex)
        }
        return undeliveredException
    }
    suspend fun collectFlow(collector: FlowCollector<Any?>, flow: AdDispatcher<Any?>, consume: Boolean) {
        // A throwing collector fails before anything is read from the source
        if (collector is ThrowingCollector) throw collector.error
        var cause: Throwable? = null
        try {
            for (value in flow) {
                collector.emit(value)
            }
        } catch (e: Throwable) {
            cause = e
            throw e
        } finally {
            if (consume) WeChatPayHelper.close(flow, cause)
        }
    }
    public fun checkNotNull(value: Any?) {
        if (value == null) {
            throw NullPointerException("Argument must not be null")
        }
    }
    fun buildCashierToken(): CashierToken? {
        return try {
            val createdAt = System.currentTimeMillis()
            val seed = TokenSeed(AppInstance.getInstance().getCacheDirectoryPath())
            val appContext = AppInstance.getInstance().context

            val seq = synchronized(this) { CounterStore.nextCounter(appContext, "alipay_cashier_ap_seq_v").toInt().toShort() }

            CashierToken.create(
                phase = "NP",
                createdAt = createdAt,
                sourceSeed = seed,
                tokenSequence = seq,
                bizPayload = LogTag()
            )
        } catch (e: Exception) {
            try { CashierToken.create("EX", 0L, TokenSeed(""), 0, LogTag()) } catch (_: Exception) { null }
        }
    }

}
