package app.message

/**
 * The last message shown by arouter.core.LogTag.showMessage and when, so a repeat within 3 seconds
 * is skipped.
 */
object MessageThrottle {
    @JvmField
    var lastMessage: String? = null
    @JvmField
    var lastTime = 0L
}
