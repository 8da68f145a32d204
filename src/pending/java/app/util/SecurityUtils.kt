/*
 * Gathers encryption, device checks, logging triggers and coroutine helpers in one singleton.
 * encryptToHex builds a random 16-byte salt through createPbeSpec and passes it to encryptAes,
 * which derives an AES key with PBKDF2 and prefixes the salt to the CBC output. decryptFromHex
 * reads the salt back from the first 16 bytes. Both directions use the bytes from loadSecretKey as
 * the IV, so they must match. The two logging methods and trySubscribe are synchronized on this
 * object. dpToPx caches screen density in a shared field on first use.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.base.Sentinel
import app.base.SuspendLambdaImpl
import app.config.ConfigLoader
import app.coroutine.ResumeState
import app.coroutine.TaskDispatcher
import app.coroutine.WeChatPayHelper
import app.holder.AppHolder
import app.network.ConnectivityCallback
import app.network.NetworkListener
import app.network.NetworkMonitor
import app.settings.Settings
import arouter.core.LogTag
import app.tasks.TaskRunnable
import java.io.File
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashSet
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object SecurityUtils {

    /**
     * Only the states 1 and 2 count as active.
     */
    fun isActiveState(state: Int): Boolean {
        return state == 1 || state == 2
    }
    fun loadSecretKey(): ByteArray? {
        try {
            // Every second character of the literal forms the encoded value
            val shifted = "AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0"
            val sb = StringBuilder()
            // Only even indices are kept, so a literal of 2n characters yields n characters before
            // Base64 decoding.
            for (i in shifted.indices step 2) sb.append(shifted[i])
            return PrefStore.decodeBase64(sb.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    suspend fun dispatchException(e: Exception) {
        // The continuation, the exception and the code 18 go to a TaskRunnable dispatched on the
        // continuation's own context. The caller stays suspended until something resumes that
        // continuation.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            TaskDispatcher.shared.dispatch(continuation.context, TaskRunnable(continuation, e, 18))
            COROUTINE_SUSPENDED
        }
    }

    /**
     * A reflection failure also yields "0", so "0" cannot tell an absent property from an error.
     */
    fun getQemuProperty(): String? {
        return try {
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java, String::class.java)
                .invoke(null, "ro.kernel.qemu", "0") as String?
        } catch (e: Exception) {
            "0"
        }
    }

    fun buildPackageKey(): String {
        val packageName: String = try {
            AppHolder.context.applicationContext.packageName
        } catch (t: Throwable) {
            AppLogger.logException(t)
            ""
        }
        // Pad to a fixed 24-character key
        val base = packageName + "0000000000000000000000000000"
        // The padded base is always at least 28 characters, so the substring never goes out of
        // range. A 10-character name gets 14 zeros, a name longer than 24 characters is cut, and a
        // failed lookup gives 24 zeros.
        return base.substring(0, 24)
    }

    fun trySubscribe(context: Context, uid: String): Boolean {
        synchronized(this) {
            AppLogger.log("mspl", "stat sub $uid")
            // The loader code is 3 or 4, depending on the enabled setting.
            val loader = if (Settings.getSettings().enabled) ConfigLoader(3) else ConfigLoader(4)
            var subscribed = false
            try {
                if (loader.load(null, context, uid) != null) {
                    PrefStore.removeRecord(context, uid)
                    // This is set only after removeRecord succeeds. Any throw, including one from
                    // removeRecord, returns false.
                    subscribed = true
                }
            } catch (t: Throwable) {
                AppLogger.logException(t)
                return subscribed
            }
            return subscribed
        }
    }

    fun dpToPx(dp: Float, context: Context): Int {
        // Zero means the density has not been read yet. After the first call, the density of any
        // later context is ignored. toInt truncates, so 1.5 dp at density 2.75 gives 4.125 and
        // becomes 4.
        if (density == 0f) {
            density = context.getResources().getDisplayMetrics().density
        }
        return (dp * density).toInt()
    }

    var density: Float = 0f


    /**
     * Zero or a negative level throws IllegalArgumentException.
     */
    fun checkParallelism(parallelism: Int) = require(parallelism >= 1) {
        "Expected positive parallelism level, but got $parallelism"
    }

    @Synchronized
    fun logStatAsync(context: Context?, key: String?, entity: String?) {
        if (context == null) return
        // An empty or null key skips saving, but a new thread is still started on every call with
        // a non-null context.
        if (!TextUtils.isEmpty(key)) {
            PrefStore.saveRecord(context, key, entity)
        }
        Thread(TaskRunnable(4, key, context)).start()
    }

    @Synchronized
    fun logEvent(context: Context?, eventKey: KeyWrapper?, suffix: String?, entity: String?) {
        if (context == null || eventKey == null || suffix == null) return
        val key = eventKey.wrapKey(suffix)
        logStatAsync(context, key, entity)
    }

    fun encryptToHex(key: String, plainText: String): String? {
        try {
            val spec = createPbeSpec(key)
            val result: ByteArray? = encryptAes(spec, plainText.toByteArray(), loadSecretKey())
            if (result == null) return ""
            val hexDigits = "0123456789ABCDEF"
            val buf = StringBuffer(result.size * 2)
            for (i in result.indices) {
                // Each byte becomes two uppercase hex digits, high nibble first. For byte -89
                // (0xA7), shr 4 gives -6, and masking gives 10 ('A'). The low mask gives 7, so the
                // output is "A7".
                buf.append(hexDigits[(result[i].toInt() shr 4) and 0x0F])
                buf.append(hexDigits[result[i].toInt() and 0x0F])
            }
            return buf.toString()
        } catch (ignored: Exception) { }
        return null
    }

    fun decryptFromHex(key: String, hexString: String): String? {
        try {
            val spec = createPbeSpec(key)
            // An odd-length string drops its last character. A non-hex pair makes Integer.valueOf
            // throw, so the method returns null.
            val data = ByteArray(hexString.length / 2)
            for (i in data.indices) {
                val start = i * 2
                data[i] = Integer.valueOf(hexString.substring(start, start + 2), 16).toByte()
            }
            val result: ByteArray? = decryptAes(spec, data, loadSecretKey())
            if (result == null) throw Exception()
            val text = String(result)
            val textBytes = text.toByteArray()
            var i2 = 0
            // Reject control characters in the decrypted text
            while (i2 < textBytes.size) {
                // Bytes are signed, so this rejects only 0–31 and 127. Non-ASCII UTF-8 bytes are
                // negative and pass.
                if ((textBytes[i2] >= 0 && textBytes[i2] <= 31) || textBytes[i2] >= 127) return null
                i2++
            }
            return text
        } catch (ignored: Exception) { }
        return null
    }

    fun createPbeSpec(key: String): PBEKeySpec {
        // A class whose name is Base64-decoded at run time is instantiated, and its
        // nextBytes(byte[]) fills the 16-byte salt. The key spec uses 10 iterations and a 128-bit
        // key.
        val generatorClass = Class.forName(String(PrefStore.decodeBase64("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=")))
        val generator = generatorClass.newInstance()
        val bytes = ByteArray(16)
        val nextBytes = generatorClass.getMethod("nextBytes", bytes.javaClass)
        nextBytes.isAccessible = true
        nextBytes.invoke(generator, bytes)
        return PBEKeySpec(key.toCharArray(), bytes, 10, 128)
    }

    // Output is the salt followed by the ciphertext
    fun encryptAes(spec: PBEKeySpec, data: ByteArray, iv: ByteArray?): ByteArray {
        val keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val pbeKey = keyFactory.generateSecret(spec)
        val secret = SecretKeySpec(pbeKey.getEncoded(), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // Mode 1 is encryption. For 20 bytes of plaintext, PKCS5 padding gives 32 bytes of
        // ciphertext, so the buffer holds 16 + 32 = 48 bytes.
        cipher.init(1, secret, IvParameterSpec(iv))
        val salt = spec.salt
        val resultBytes = ByteBuffer.allocate(salt.size + cipher.getOutputSize(data.size))
        resultBytes.put(salt)
        cipher.doFinal(ByteBuffer.wrap(data), resultBytes)
        return resultBytes.array()
    }

    // Expects the 16-byte salt in front of the ciphertext
    fun decryptAes(spec: PBEKeySpec, data: ByteArray, iv: ByteArray?): ByteArray? {
        // Data of 16 bytes or fewer cannot hold the salt and a cipher block. Only the password of
        // the given spec is reused; its salt is replaced by the stored one, and mode 2 decrypts.
        if (data.size <= 16) return null
        val newSpec = PBEKeySpec(spec.password, Arrays.copyOf(data, 16), 10, 128)
        val keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val pbeKey = keyFactory.generateSecret(newSpec)
        val secret = SecretKeySpec(pbeKey.getEncoded(), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(2, secret, IvParameterSpec(iv))
        return cipher.doFinal(data, 16, data.size - 16)
    }

    fun buildSeed(): String {
        var seed = ""
        // Takes every fourth character from index 0 through 56, which gives 15 characters.
        for (i in 0 until 58 step 4) seed = seed + ("idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#".get(i))
        return seed
    }

    fun createNetworkMonitor(context: Context, listener: NetworkListener): NetworkMonitor {
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        // A zero permission result means the permission is granted. A LogTag is returned when the
        // manager is missing, the permission is not granted, or building the callback throws.
        return if (connectivityManager == null || ContextCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_NETWORK_STATE"
            ) != 0
        ) LogTag() else try {
            ConnectivityCallback(connectivityManager, listener)
        } catch (ignored: Exception) {
            LogTag()
        }
    }

    fun resumeDispatched(dispatchers: ResumeState, resume: Continuation<Any?>, useDirect: Boolean) {
        val state: Any? = dispatchers.state()
        val exception = dispatchers.exceptionalResult(state)
        // The stored state becomes a failed Result if it holds an exception, and a successful one
        // otherwise.
        val result: Result<Any?> = if (exception !== null) Result.failure(exception)
        else Result.success(dispatchers.successfulResult(state))
        if (useDirect) {
            // With useDirect, resume must be a SuspendLambdaImpl. Its inner continuation resumes
            // under the thread context set for countOrElement. That context is restored afterwards
            // unless an undispatched completion exists and isValid returns false.
            val dispatched = resume as SuspendLambdaImpl
            val continuation = dispatched.continuation
            val context = continuation.context
            val oldValue = Sentinel.updateThreadContext(context, dispatched.countOrElement)
            val undispatched = if (oldValue !== Sentinel.NONE) WeChatPayHelper.undispatchedCompletion(continuation, context, oldValue) else null
            try {
                continuation.resumeWith(result)
            } finally {
                if (undispatched == null || undispatched.isValid()) Sentinel.restoreThreadContext(context, oldValue)
            }
        } else { resume.resumeWith(result) }
    }

    fun singletonSet(element: Any?): Set<Any?> = Collections.singleton(element)

    /**
     * More than one element goes into a LinkedHashSet, which keeps first-seen order and collapses
     * duplicates, so a, b, a gives a, b.
     */
    fun setOf(vararg elements: Any?): Set<Any?> = when (elements.size) {
        0 -> emptySet()
        1 -> singletonSet(elements[0])
        else -> elements.toCollection(LinkedHashSet(PrefStore.capacity(elements.size)))
    }

    // Looks for an su binary in the usual system directories
    fun hasSuBinary(): Boolean {
        val dirs = arrayOf("/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/")
        for (dir in dirs) {
            try {
                // The first existing path returns true. An exception stops the loop, leaves the
                // remaining directories unchecked and returns false.
                if (File(dir + "su").exists()) return true
            } catch (e: Exception) {
                break
            }
        }
        return false
    }
}
