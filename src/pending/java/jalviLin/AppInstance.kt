/*
 * Supplies a disk-cache factory whose store mode follows an integer variant, and holds one lazily
 * created instance of it. The cache directory path comes from giVlGAu_2.rhFunqnz, which is given
 * this object's context and no package reference. The companion also builds GlideModule objects by
 * reflection from a class name, turning every lookup or construction failure into an exception.
 */
package jalviLin

import android.content.Context
import cache.CacheFactory
import cache.CacheRequest
import cache.CacheStore
import cache.ContextCacheStore
import com.bumptech.glide.module.GlideModule
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.internal.giVlGAu_2

class AppInstance(
    @JvmField var context: Context?,
    @JvmField val variant: Int,
) : CacheFactory {

    fun getCacheDirectoryPath(): String? {
        return giVlGAu_2.rhFunqnz(context, null)
    }

    /**
     * The result depends only on variant: 2 gives mode 0, 3 gives mode 1, and any other value,
     * including the default 1, gives mode 2.
     */
    override fun createDiskCacheFactory(request: CacheRequest): CacheStore {
        return when (variant) {
            2 -> ContextCacheStore(context, 0)
            3 -> ContextCacheStore(context, 1)
            else -> ContextCacheStore(context, 2)
        }
    }

    /**
     * Yields a null context and variant 1, so an instance built this way creates mode 2 stores.
     */
    constructor() : this(null, 1)

    companion object {
        @JvmField
        var instance: AppInstance? = null

        @JvmStatic
        fun createModule(className: String): GlideModule {
            val clazz: Class<*> = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            var module: Any? = null
            try {
                module = clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiationError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwInstantiationError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiationError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwInstantiationError(clazz, e)
            }
            // A class that loads and constructs but is not a GlideModule is still rejected here,
            // with the created object in the message.
            if (module is GlideModule) return module
            throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }

        @JvmStatic
        fun throwInstantiationError(clazz: Class<*>, e: ReflectiveOperationException) {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
        }

        @JvmStatic
        fun getInstance(): AppInstance {
            // The first call creates the instance with the no-argument constructor, and later
            // calls return that same object; the check and the assignment run without any lock.
            if (instance == null) {
                instance = AppInstance()
            }
            return instance!!
        }
    }

}
