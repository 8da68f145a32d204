/*
 * Static helpers with no shared mutable state, where the only field is an empty array constant.
 * The group holds several things: value clamps for Float, Int, Double, Long and a FloatSpan range;
 * IntSpan and IntSteps builders; two collection-to-array copies that grow when the iterator yields
 * more than size; and a duration formatter. It also has a channel factory driven by a
 * default-argument mask, a byte-block builder for a Cipher, and unboxing of WrappedValue. Three
 * methods hand an application context to ThreadPool.execute and cast what it returns. The rest
 * write a map into SharedPreferences or read a channel name from manifest metadata.
 */
package kotlin.jvm.internal

import android.content.Context
import android.content.pm.PackageManager
import android.net.NetworkInfo
import android.text.TextUtils
import callbacks.IndexedCallback
import channels.ChannelDefaults
import channels.OverflowChannel
import channels.OverflowPolicy
import channels.QueueChannel
import app.task2.Task
import concurrent.TaskGroup
import concurrent.TaskScheduler
import app.intent.callback.PackageRef
import pool.ContextTask
import pool.PackageTask
import pool.ThreadPool
import ranges.ClosedSpan
import ranges.FloatSpan
import ranges.IntSpan
import ranges.IntSteps
import result.WrappedValue
import app.ui.ResultUtils
import app.config2.SettingsHolder
import strings.StringJoin
import java.security.SecureRandom
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher

abstract class giVlGAu_2 {
    companion object {
        @JvmField
        val iQEEqi_2 = arrayOfNulls<Any>(0)

        @JvmStatic
        fun AaT(value: Float, minimumValue: Float, maximumValue: Float): Float {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        /**
         * Copies the collection into [array], or into a new array of the same component type when it is too small.
         */
        @JvmStatic
        fun AbF(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var index = 0
            if (size == 0) {
                // An empty collection leaves the caller's array in place, with null in its first
                // slot as an end marker, and returns it.
                if (array.isNotEmpty()) array[0] = null
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var result: Array<Any?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(
                        array.javaClass.componentType, size
                    ) as Array<Any?>
                    while (true) {
                        result[index++] = iterator.next()
                        if (index >= result.size) {
                            if (!iterator.hasNext()) return result
                            // The array grows by about half when the iterator outlasts size, for
                            // example index 10 gives (31)>>>1 = 15. If that overflows, it is
                            // capped at Int.MAX_VALUE - 2, or an OutOfMemoryError is thrown when
                            // it is already there.
                            var newSize = (index * 3 + 1).ushr(1)
                            if (newSize <= index) {
                                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                                newSize = Int.MAX_VALUE - 2
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // Fewer elements than slots: the caller's own array gets a null right
                            // after the last element, while a newly allocated one is trimmed to
                            // exactly index elements.
                            if (result === array) {
                                result[index] = null // null-terminate
                                return result
                            }
                            return Arrays.copyOf(result, index)
                        }
                    }
                }
                // Reached when size was nonzero but the iterator produced nothing, and it is
                // handled like an empty collection.
                if (array.isNotEmpty()) array[0] = null
            }
            return array
        }

        @JvmStatic
        fun CZIkPAy(context: Context, key: String, map: HashMap<String, String?>) {
            // Every map entry is written as a string into the preferences file named by key, and
            // commit writes them synchronously in one batch.
            val sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor?.let {
                for (value in map.keys) {
                    it.putString(value, map[value])
                }
                it.commit()
            }
        }

        @JvmStatic
        fun DtYsdqmCpU(nanos: Long): String {
            val s: String = if (nanos <= -999500000L) {
                StringJoin.appendLongAndText(StringBuilder(), (nanos - 500000000L) / 1000000000L, " s ")
            } else if (nanos <= -999500L) {
                StringJoin.appendLongAndText(StringBuilder(), (nanos - 500000L) / 1000000L, " ms")
            } else if (nanos <= 0L) {
                StringJoin.appendLongAndText(StringBuilder(), (nanos - 500L) / 1000L, " \u00b5s")
            } else if (nanos < 999500L) {
                StringJoin.appendLongAndText(StringBuilder(), (nanos + 500L) / 1000L, " \u00b5s")
            } else if (nanos < 999500000L) {
                StringJoin.appendLongAndText(StringBuilder(), (nanos + 500000L) / 1000000L, " ms")
            } else {
                StringJoin.appendLongAndText(StringBuilder(), (nanos + 500000000L) / 1000000000L, " s ")
            }
            return String.format("%6s", s)
        }

        @JvmStatic
        fun DuZCmn(range: IntSpan): IntSteps {
            // Reverses the progression: first 1, last 5, step 1 becomes 5 down to 1 with step -1.
            return IntSteps(range.last, range.first, -range.step)
        }

        @JvmStatic
        fun GysxU(range: IntSpan, step: Int): IntSteps {
            // The given step is a magnitude: its sign is taken from the range, so a descending
            // range gets -step.
            if (step <= 0) throw IllegalArgumentException(
                "Step must be positive, was: " + step + "."
            )
            return IntSteps(range.first, range.last, if (range.step <= 0) -step else step)
        }

        @JvmStatic
        fun IvOjmVxb(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue) throw IllegalArgumentException(
                "Cannot coerce value to an empty range: " + "maximum $maximumValue is less than minimum $minimumValue."
            )
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        @JvmStatic
        fun QZPzkOoV(context: Context?): NetworkInfo? {
            val appContext = context?.applicationContext
            val unit = TimeUnit.SECONDS
            // Runs a mode 1 ContextTask with the application context on the pool and casts the
            // result; a non-null result of another type fails with ClassCastException.
            return ThreadPool.execute(
                2, 10L, unit, IndexedCallback(28),
                ContextTask(appContext, 1), false, 10L, unit, null, false
            ) as NetworkInfo?
        }

        @JvmStatic
        fun YVCB(value: Double, minimumValue: Double, maximumValue: Double): Double {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        @JvmStatic
        fun cDaNWBQKV(task: Task, queue: TaskGroup, met: String) {
            // Log line layout: the group tag, then met left-aligned in 22 characters, then the
            // task name.
            TaskScheduler.instance.logger.fine(queue.tag + " " + String.format("%-22s", met) + ": " + task.name)
        }

        @JvmStatic
        fun ciTguFcl(start: Int, end: Int): IntSpan {
            // Turns a half-open [start, end) into a closed span, so (0, 3) gives 0..2; end equal
            // to Int.MIN_VALUE would wrap on end - 1 and yields EMPTY.
            if (end <= Int.MIN_VALUE) return IntSpan.EMPTY
            return IntSpan(start, end - 1, 1)
        }

        @JvmStatic
        fun cuMNtVeKr(value: Float, minimumValue: Float): Float {
            return if (value < minimumValue) minimumValue else value
        }

        /**
         * Builds a block-sized byte array from the seed, or from a random number when the seed is empty.
         * Bytes taken from the second half are masked with the first byte of the buffer.
         */
        @JvmStatic
        fun eNDeIiC(cipher: Cipher, seed: String?): ByteArray {
            // Each of the 2 * blockSize positions takes the low 7 bits of the code point at i mod
            // the length of strIV, and the second-half positions are also ANDed with byte 0. The
            // copy at the end overwrites all of the random init bytes, so the output depends only
            // on strIV. For example, seed "ab" with blockSize 2 gives 0x61, 0x62, then 0x61 & 0x61
            // = 0x61 and 0x61 & 0x62 = 0x60, and returns [0x61, 0x60].
            val random = SecureRandom()
            val ivSize = cipher.blockSize
            val doc = seed ?: ""
            val strIV = if (TextUtils.isEmpty(doc)) {
                random.nextDouble().toString()
            } else doc
            val ivBytes = ByteArray(ivSize * 2)
            val init = ByteArray(ivSize)
            random.nextBytes(init)
            val mSize: Int = strIV.length
            for (i in 0 until ivSize * 2) {
                var mByte = (strIV.codePointAt(i % mSize) and 0x7f).toByte()
                ivBytes[i] = mByte
                if (i >= ivSize) {
                    mByte = (ivBytes[0].toInt() and mByte.toInt()).toByte()
                    ivBytes[i] = mByte
                }
            }
            System.arraycopy(ivBytes, ivSize, init, 0, ivSize)
            return init
        }

        /**
         * Unboxing
         */
        @JvmStatic
        fun giVlGAu(value: Any?): Any? =
            if (value is WrappedValue) {
                // The wrapped value is passed through ResultUtils.unwrap, and any other input is
                // returned as it is.
                ResultUtils.unwrap(value.value)
            } else value

        @JvmStatic
        fun iQEEqi(capacity: Int, onBufferOverflow: OverflowPolicy?, defaultsMask: Int): QueueChannel {
            var capacity = capacity
            var onBufferOverflow = onBufferOverflow
            // Bit 1 forces capacity 0 and bit 2 forces SUSPEND, so defaultsMask 3 ignores both
            // arguments and gives the rendezvous QueueChannel(0, null).
            if ((defaultsMask and 1) != 0) capacity = 0
            if ((defaultsMask and 2) != 0) onBufferOverflow = OverflowPolicy.SUSPEND
            return when (capacity) {
                0 -> when (onBufferOverflow) {
                    OverflowPolicy.SUSPEND -> QueueChannel(0, null) // an efficient implementation of rendezvous channel
                    else -> OverflowChannel(1, onBufferOverflow, null) // support buffer overflow with buffered channel
                }
                -1 -> {
                    // Capacity -1 with any policy other than SUSPEND throws
                    // IllegalArgumentException.
                    require(onBufferOverflow == OverflowPolicy.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
                    // 升级到缓冲区通道，最后只保留一个值
                    OverflowChannel(1, OverflowPolicy.DROP_OLDEST, null)
                }
                Int.MAX_VALUE -> QueueChannel(Int.MAX_VALUE, null) // ignores onBufferOverflow: it has buffer, but it never overflows
                -2 -> when (onBufferOverflow) { // uses default capacity with SUSPEND
                    OverflowPolicy.SUSPEND -> QueueChannel(ChannelDefaults.defaultCapacity, null)
                    else -> OverflowChannel(1, onBufferOverflow, null) // podporuje přetečení bufferu
                }
                else -> {
                    if (onBufferOverflow === OverflowPolicy.SUSPEND)
                        QueueChannel(capacity, null) // standardní implementace buffered channel
                    else
                        OverflowChannel(capacity, onBufferOverflow, null) // podporuje přetečení bufferu s omezenou kapacitou bufferu
                }
            }
        }

        @JvmStatic
        fun idJSNwXc(context: Context?, packageRef: PackageRef?): String? =
            if (SettingsHolder.getInstance().enabled) {
                // When the setting is off, an empty string is returned without submitting
                // anything; otherwise a mode 0 ContextTask runs and its result is cast to String.
                ThreadPool.execute(
                    1, 1L, TimeUnit.DAYS, IndexedCallback(27),
                    ContextTask(context?.applicationContext, 0), true, 200L, TimeUnit.MILLISECONDS, packageRef, true
                ) as String?
            } else {
                ""
            }

        @JvmStatic
        fun kvFCv(value: Float, maximumValue: Float): Float {
            return if (value > maximumValue) maximumValue else value
        }

        /**
         * Clamps the specified [value] to this range.
         *
         * @throws IllegalArgumentException if the range is empty.
         */
        @JvmStatic
        fun maPPKmMH(value: Comparable<*>, range: ClosedSpan<*>): Comparable<*> {
            // Only FloatSpan ranges are accepted, and other span types fail the cast. Order comes
            // from the range's own lessThanOrEquals, where "strictly below" means a <= b and not b
            // <= a. For example, 0.5 against 1..3 gives 1, and a value inside the range is
            // returned unchanged.
            val floatRange = range as FloatSpan
            if (floatRange.isEmpty())
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            var result: Comparable<*> = value
            val start = floatRange.start
            if (floatRange.lessThanOrEquals(result, start) && !floatRange.lessThanOrEquals(start, result)) {
                result = start
            } else {
                val end = floatRange.end
                if (floatRange.lessThanOrEquals(end, result) && !floatRange.lessThanOrEquals(result, end)) {
                    result = end
                }
            }
            return result
        }

        @JvmStatic
        fun qgFlE(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            var result = iQEEqi_2
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls<Any>(size)
                    var index = 0
                    while (true) {
                        result[index++] = iterator.next()
                        if (index >= result.size) {
                            if (!iterator.hasNext()) return result
                            var newSize = (index * 3 + 1).ushr(1)
                            if (newSize <= index) {
                                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                                newSize = Int.MAX_VALUE - 2
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            return Arrays.copyOf(result, index)
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun rhFunqnz(context: Context?, packageVal: PackageRef?): String? {
            val appContext = context?.applicationContext
            // Runs a PackageTask carrying the application context and packageVal, and casts the
            // pool result to String. AppInstance.getCacheDirectoryPath reaches this with
            // packageVal null.
            return ThreadPool.execute(
                3, 1L, TimeUnit.DAYS, IndexedCallback(29),
                PackageTask(appContext, packageVal), true, 3L, TimeUnit.SECONDS, packageVal, false
            ) as String?
        }

        @JvmStatic
        fun tfK(value: Long, minimumValue: Long, maximumValue: Long): Long {
            // Long counterpart of AaT, with the message assembled by a string-builder helper.
            if (minimumValue > maximumValue) throw IllegalArgumentException(
                androidx.compose.runtime.changelist.iQEEqi.GysxU(
                    "Cannot coerce value to an empty range: maximum ",
                    maximumValue, " is less than minimum "
                ).append(minimumValue).append('.').toString()
            )
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        @JvmStatic
        fun tfL(context: Context): String? {
            // The UMENG_CHANNEL metadata string of the app's own package is returned. When there
            // is no metadata, the key is absent, or the package lookup fails, "alpha" comes back
            // instead.
            try {
                val appInfo = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                val metaData = appInfo.metaData
                if (metaData != null) {
                    return metaData.getString("UMENG_CHANNEL", "alpha")
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return "alpha"
        }
    }
}
