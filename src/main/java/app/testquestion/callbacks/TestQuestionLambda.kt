/*
 * Runs one of several unrelated one-argument actions, chosen by lambdaIdentifier. Each branch
 * casts the captured target and the argument to the types it needs. The branches build a white
 * container view, print collection or map entries, join or slice strings, resume a coroutine,
 * recreate a throwable, dispose a handle, or flag a disk cache's journal. If the identifier and
 * the argument type do not match, the call fails with a ClassCastException.
 */
package app.testquestion.callbacks

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.DisposableHandle

class TestQuestionLambda(
    val target: Any?,
    val lambdaIdentifier: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        when (lambdaIdentifier) {
            0 -> {
                val context = param as Context
                val view = FrameLayout(context)
                view.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                view.setBackgroundColor(Color.WHITE)
                val activity = target as TestQuestionActivity
                // Posting defers onContainerReady to a later turn of the message queue, after this
                // branch has returned the view to its caller.
                view.post { activity.onContainerReady(view) }
                return view
            }
            1 -> {
                (target as List<*>)[param as Int]
                return null
            }
            // A collection that contains itself is printed without recursing
            2 -> return if (param === target as AbstractCollection<*>) "(this Collection)" else param.toString()
            3 -> {
                val entry = param as Map.Entry<*, *>
                // AbstractMap's entry text: a key or value that is the map itself prints as
                // "(this Map)".
                val map = target as AbstractMap<*, *>
                val key = if (entry.key === map) "(this Map)" else entry.key.toString()
                val value = if (entry.value === map) "(this Map)" else entry.value.toString()
                // Example: key 1 with value "a" gives "1=a".
                return "$key=$value"

            }
            5 -> {
                val line = param as String
                // Appends the argument to the captured prefix: target "> " with line "x" gives ">
                // x".
                return (target as String) + line
            }
            6 -> {
                val range = param as IntRange
                // substring(range) includes the range's end: 0..2 on "abcd" gives "abc".
                return (target as CharSequence).substring(range)
            }
            7 -> {
                (target as Continuation<Unit>).resumeWith(Result.success(Unit))
                return Unit
            }
            8 -> {
                val error = param as Throwable
                val factory = target as (Throwable) -> Any?
                // A copy is only kept when it carries the original message
                return try {
                    val copy = factory(error) as Throwable
                    // Example: for an error with message "boom", a copy whose message is "boom" is
                    // kept, and a copy whose message is "x" gives null. A copy whose message
                    // equals error.toString() is also kept.
                    if (error.message != copy.message && copy.message != error.toString()) null else copy
                } catch (e: Throwable) {
                    null
                }
            }
            9 -> {
                (target as DisposableHandle).dispose()
                return Unit
            }
            else -> {
                // The argument is only cast here, so it must be an IOException, but its value is
                // not used.
                param as IOException
                // Coil's DiskLruCache keeps this flag private, so it is set by name.
                target!!.javaClass.getDeclaredField("hasJournalErrors")
                    .apply { isAccessible = true }.setBoolean(target, true)
                return Unit
            }
        }
    }
}
