/*
 * Holds stateless helpers for an Android app: cached device and app facts, checks that make Kotlin
 * read-only collections and functions fail casts as Kotlin would, coroutine-context key matching,
 * read-only copies of lists and maps, parsing of semicolon-separated "key={value}" text, and an
 * RC4 transform with a built-in key. The OS version, brand, model and Android ID getters share the
 * four cache fields below. Each getter fills its field on the first call that finds it empty and
 * returns the stored value afterwards, so the getters need no call order. The marker-based cast
 * checks report failures through throwClassCastException.
 */
package com.bumptech.glide

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import cipher.Rc4State

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.TypeIntrinsics
import kotlin.jvm.internal.markers.KMappedMarker as ArrayIteratorMarker
import kotlin.jvm.internal.markers.KMutableCollection as MutableCollectionMarker
import kotlin.jvm.internal.markers.KMutableList as MutableListMarker
import kotlin.jvm.internal.markers.KMutableMap as MutableMapMarker
import kotlin.jvm.internal.markers.KMutableMap.Entry as MutableEntryMarker

import java.lang.reflect.Method
import java.util.Collections
import java.util.UUID
import java.util.regex.Pattern

object SdkUtils {

    /**
     * An empty string means "not loaded yet"; getAndroidId fills it, and it stays fixed for the
     * life of the process.
     */
    @JvmField
    var androidIdCache: String = ""
    /**
     * Filled by getBrand; if Build.BRAND is empty, the field stays empty and is read again on each
     * call.
     */
    @JvmField
    var brandCache: String = ""
    /**
     * Filled by getModel under the same empty-means-unloaded rule.
     */
    @JvmField
    var modelCache: String = ""
    /**
     * Filled by getOsVersion from Build.VERSION.RELEASE.
     */
    @JvmField
    var versionCache: String = ""

    @JvmStatic
    fun castToMutableCollection(obj: Collection<*>): Collection<*> {
        // Kotlin read-only collections carry the mapped marker but not the mutable one, so they
        // are rejected; Java collections carry neither marker and pass unchanged.
        if (obj is ArrayIteratorMarker && obj !is MutableCollectionMarker) {
            throwClassCastException(obj, "kotlin.collections.MutableCollection")    }
        return obj
    }

    @JvmStatic
    fun isMutableMapEntry(obj: Any?): Boolean {
        // Returns true for Java entries and Kotlin mutable entries, and false for Kotlin read-only
        // entries, non-entries and null.
        return obj is Map.Entry<*, *> && (obj !is ArrayIteratorMarker || obj is MutableEntryMarker)
    }

    @JvmStatic
    fun matchKeyOrEmpty(element: Element, key: Key<*>): CoroutineContext {
        // Acts like minusKey for a single element: the element is removed, giving the empty
        // context, only when its key matches.
        if (element.key == key) {
            return EmptyCoroutineContext
        }
        return element
    }

    @JvmStatic
    fun castToList(obj: Any?): List<*>? {
        // A null obj passes the marker test and the nullable cast below, so it returns null.
        if (obj is ArrayIteratorMarker && obj !is MutableListMarker) {
            throwClassCastException(obj, "kotlin.collections.MutableList")
        }
        try {
            return obj as List<*>?
        } catch (e: ClassCastException) {
            // A non-list value fails the cast here, and TypeIntrinsics.throwCce rethrows it with
            // its stack trace trimmed.
            TypeIntrinsics.throwCce(e)
            throw e
        }
    }

    @JvmStatic
    fun getOsVersion(): String {
        // A blank release string is never cached, so the next call reads Build.VERSION.RELEASE
        // again.
        if (versionCache.isNotEmpty()) {
            return versionCache
        } else {
            versionCache = Build.VERSION.RELEASE
            return versionCache
        }
    }

    @JvmStatic
    fun castToMutableMap(obj: Map<*, *>): Map<*, *> {
        if (obj is ArrayIteratorMarker && obj !is MutableMapMarker) {
            throwClassCastException(obj, "kotlin.collections.MutableMap")
        }
        return obj
    }

    /**
     * Two or more elements are copied before wrapping, so later changes to result do not show in
     * the returned list; with one element, the singleton holds that element, not the list.
     */
    @JvmStatic
    fun <T> optimizeReadOnlyList(result: ArrayList<T>): List<T?> {
        val size = result.size
        if (size != 0) {
            if (size == 1) {
                return Collections.singletonList(result[0])
            } else {
                return Collections.unmodifiableList(ArrayList(result))
            }
        } else {
            return emptyList()
        }
    }

    @JvmStatic
    fun formatTenThousands(value: Int): String {
        // Values below 10000, including all negative ones, are returned as plain digits.
        if (value < 10000) {
            return value.toString()
        }
        val wan = value / 10000
        val yuYuan = value % 10000
        if (yuYuan == 0) {
            return "${wan}万"
        } else {
            // Only one decimal digit is kept, and it is truncated, not rounded: 12345 gives 1 and
            // 2345, then qian 2, so "1.2万"; 10500 gives "1.0万"; 20000 gives "2万".
            val qian = yuYuan / 1000
            return "${wan}.${qian}万"
        }
    }

    @JvmStatic
    fun getAppVersionName(context: Context): String {
        var versionName: String? = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                0
            )
            versionName = packageInfo.versionName
            // A null versionName and a missing package both yield "".
            return versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
    }

    @JvmStatic
    fun getAndroidId(context: Context): String {
        if (androidIdCache.isNotEmpty()) {
            return androidIdCache
        }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val id: String
        // When the system returns no ID, a random UUID is used. Because it is cached, it is stable
        // within the process but differs on each new process.
        if (androidId.isNullOrEmpty()) {
            id = UUID.randomUUID().toString()
        } else {
            id = androidId
        }
        Log.d("androidId", androidId)
        androidIdCache = id
        return id
    }

    @JvmStatic
    fun getBrand(): String {
        if (brandCache.isNotEmpty()) {
            return brandCache
        }
        brandCache = Build.BRAND
        return brandCache
    }

    @JvmStatic
    fun getModel(): String {
        if (modelCache.isNotEmpty()) {
            return modelCache
        }
        modelCache = Build.MODEL
        return modelCache
    }

    @JvmStatic
    fun checkFunctionType(i: Int, obj: Any?) {
        // Null is accepted for any arity.
        if (obj != null) {
            if (!hasFunctionArity(i, obj)) {
                throwClassCastException(obj, "kotlin.jvm.functions.Function" + i)
            }
        }
    }

    @JvmStatic
    fun getPackageKey(context: Context) : String {
        var packageKey = ""
        try {
            // Every "com." is removed, then dots become underscores: "com.example.app" gives
            // "example_app". Any exception leaves the result "".
            packageKey = context.packageName.replace("com.", "").replace(".","_")
        } catch (e: Exception) {
        }
        return packageKey
    }

    @JvmStatic
    fun extractBracedValue(data: String, key: String): String {
        return try {
            // The key is placed into the regex unescaped, so regex characters in it change the
            // pattern. The key must start the data or follow a ';', and the value stops at the
            // first '}'. For example, data "a={1};b={2}" with key "b" gives "2". No match, or any
            // error, gives "?".
            val pattern = Pattern.compile("(^|;)" + key + "=\\{([^}]*?)\\}")
            val matcher = pattern.matcher(data)
            if (matcher.find()) matcher.group(2) ?: "?" else "?"
        } catch (e: Throwable) {
            "?"
        }
    }

    @JvmStatic
    fun throwClassCastException(obj: Any?, targetType: String): Nothing {
        val e = ClassCastException((if (obj == null) "null" else obj.javaClass.name) + " cannot be cast to " + targetType)
        // TypeIntrinsics.throwCce throws the exception itself; the throw that follows only
        // satisfies the Nothing return type.
        TypeIntrinsics.throwCce(e)
        throw e
    }

    @JvmStatic
    fun <K, V> optimizeReadOnlyMap(map: Map<K, V>): Map<K, V> {
        val size = map.size

        return when (size) {
            0 -> emptyMap()
            1 -> {
                // Only the single entry is taken, so the result does not track the input map.
                val entry = map.entries.first()
                Collections.singletonMap(entry.key, entry.value)
            }

            else -> Collections.unmodifiableMap(LinkedHashMap(map))
        }
    }

    @JvmStatic
    fun matchKeyOrNull(element: Element, key: Key<*>): Element? {
        // Acts like CoroutineContext.get for a single element: it returns the element when the
        // keys match, otherwise null.
        if (element.key == key) {
            return element
        }
        return null
    }

    // Resolves the arity of a function object; anything that is not a function never matches.
    @JvmStatic
    fun hasFunctionArity(i: Int, obj: Any?): Boolean {
        val arity = if (obj !is Function<*>) {
            return false
        } else if (obj is FunctionBase<*>) {
            obj.arity
        } else if (obj is Function0<*>) {
            0
        } else if (obj is Function1<*,*>) {
            1
        } else if (obj is Function2<*,*,*>) {
            2
        } else if (obj is Function3<*,*,*,*>) {
            3
        } else if (obj is Function4<*,*,*,*,*>) {
            4
        } else if (obj is Function5<*,*,*,*,*,*>) {
            5
        } else if (obj is Function6<*,*,*,*,*,*,*>) {
            6
        } else if (obj is Function7<*,*,*,*,*,*,*,*>) {
            7
        } else {
            -1
        }
        return arity == i
    }

    @JvmStatic
    fun addSuppressedException(e: Throwable, e2: Throwable) {
        // Throwable.addSuppressed rejects self-suppression, so a throwable passed as both
        // arguments is skipped. Below SDK 19 the method is looked up by reflection; on other
        // levels it is called directly.
        if (e !== e2) {
            val sdkInt: Int? = Build.VERSION.SDK_INT
            if (sdkInt != null && sdkInt < 19) {
                val addSuppressedMethod: Method? = Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
                if (addSuppressedMethod != null) {
                    addSuppressedMethod.invoke(e, e2)
                    return
                }
                return
            }
            e.addSuppressed(e2)
        }
    }

    @JvmStatic
    fun parseExternalSdkData(input: String): String? {
        var result: String? = null
        try {
            val parts = input.split(";")
            for (part in parts) {
                // Splitting with a limit of 2 keeps any further '=' inside the value.
                val keyValue = part.split("=", limit = 2)
                if (keyValue.size == 2) {
                    val key = keyValue[0].trim()
                    val value = keyValue[1].trim()
                    if (TextUtils.equals(key, "externalSdkData")) {
                        // The first and last characters, the braces, are dropped, and a later
                        // match overwrites an earlier one. For example, "a=1;
                        // externalSdkData={xyz}" gives "xyz". A value shorter than two characters
                        // throws, which ends the loop and keeps any earlier result.
                        result = value.substring(1, value.length - 1)
                    }
                }
            }
        } catch (e: Throwable) {
        }
        return result
    }

    // Parses "key={value};key={value}" into a map.
    @JvmStatic
    fun parseResultString(result: String): HashMap<String, String> {
        // A ';' inside a value splits it, so values must not contain ';'.
        val parts = Pattern.compile(";").split(result)
        val results = HashMap<String, String>()
        for (part in parts) {
            // A part without "={" gives -1 here, and the substring then throws
            // StringIndexOutOfBoundsException, which reaches the caller. The same happens when a
            // part has no '}'.
            val keyEndIndex = part.indexOf("={")
            val key = part.substring(0, keyEndIndex)
            val keyValueSeparator = key + "={"
            val valueStartIndex = part.indexOf(keyValueSeparator)
            // The value runs up to the last '}' of the part. For example, "a={1};b={2}" gives a=1
            // and b=2, and a repeated key keeps its last value.
            val value = part.substring(valueStartIndex + keyValueSeparator.length, part.lastIndexOf("}"))
            results[key] = value
        }
        return results
    }


    // RC4: key schedule, then the keystream is XORed into the input in place.
    @JvmStatic
    fun rc4Transform(input: ByteArray): ByteArray? {
        // Each call starts from fresh state, so running the transform again on its output restores
        // the original bytes.
        val rc4 = Rc4State(0)
        for (n in 0 until 256) {
            (rc4.sBox as IntArray)[n] = n
        }
        rc4.i = 0
        rc4.j = 0
        try {
            var keyPos = 0
            var swapIndex = 0
            for (n in 0 until 256) {
                val keyChar = "QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK"
                    .get(keyPos)
                val box = rc4.sBox as IntArray
                val temp = box[n]
                // The key index wraps at 256 characters, and any exception in this loop returns
                // null instead of using a half-built state.
                swapIndex = (keyChar.code + temp + swapIndex) % 256
                box[n] = box[swapIndex]
                box[swapIndex] = temp
                keyPos = (keyPos + 1) % 256
            }
        } catch (e: Exception) {
            return null
        }
        val sBox = rc4.sBox as IntArray
        var i = rc4.i
        var j = rc4.j
        for (k in input.indices) {
            i = (i + 1) % 256
            j = (j + sBox[i]) % 256
            var temp = sBox[i]
            sBox[i] = sBox[j]
            sBox[j] = temp
            var keyIndex = (sBox[i] + sBox[j]) % 256
            // sBox holds values from 0 to 255. Values above 127 become negative bytes, for example
            // 200 gives -56, and the XOR and toByte keep only the low 8 bits.
            var q = sBox[keyIndex].toByte()
            q= input[k].toInt().xor(q.toInt()).toByte()
            input[k] = q
        }
        rc4.i = i
        rc4.j = j
        // The same array passed in is returned, now changed in place.
        return input
    }

    // The app's label, URL-encoded: it travels in an HTTP header, which takes ASCII only.
    // The channel in the manifest meta-data UMENG_CHANNEL, "alpha" when absent; the same read as
    // kotlin.jvm.internal.giVlGAu_2.tfL, which stays out of the build (a merged holder of Kotlin internals).
    @JvmStatic
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("UMENG_CHANNEL", "alpha") ?: "alpha"

    @JvmStatic
    fun getAppName(context: Context): String {
        // URLEncoder uses form encoding, so a space in the label becomes '+'.
        return java.net.URLEncoder.encode(context.applicationInfo.loadLabel(context.packageManager).toString(), "UTF-8")
    }
}
