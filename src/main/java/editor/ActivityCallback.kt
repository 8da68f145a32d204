/*
 * Adapts a one-argument callback to an edit activity, with the branch picked by the kind fixed at
 * construction. Kind 0 treats the result as a nullable list, casts it and tells the activity its
 * list changed. Every other kind casts the result to Boolean and raises one of three activity flag
 * events.
 */
package editor

import com.bumptech.glide.SdkUtils
import com.selberen.library_base.mvvm.edit.BaseEditMvvmActivity
import kotlin.jvm.internal.Lambda

class ActivityCallback constructor(val activity: BaseEditMvvmActivity<*, *>, val kind: Int) : Lambda<Any?>(1),
    (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {

            0 -> {
                // A null result skips the update, while a non-list result throws
                // ClassCastException here.
                val list = result as List<*>?
                if (list != null) {
                    SdkUtils.castToList(list)
                    activity.onListUpdated()
                }
            }

            1 -> handleResult(result as Boolean)
            2 -> handleResult(result as Boolean)
            else -> handleResult(result as Boolean)
        }
        // The result is always Unit, whatever the kind.
        return Unit
    }

    /**
     * The Boolean is not read, so only kind picks the event.
     */
    fun handleResult(isSuccess: Boolean) {
        when (kind) {
            1 ->
                activity.onFlagEvent()

            2 ->
                activity.onOtherFlagEvent()

            else ->
                activity.onDefaultFlagEvent()
        }
    }
}
