@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.context

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Joins the string forms of the folded elements, separated by ", ".
 */
internal val joinNames: (String, CoroutineContext.Element) -> String = { acc, element ->
    if (acc.isEmpty()) element.toString() else "$acc, $element"
}

/**
 * Adds [element] to the context, replacing an element with the same key and
 * keeping any [ContinuationInterceptor] as the outermost element.
 */
internal val mergeContexts: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { context, element ->
    var minusKey = context.minusKey(element.key)
    var combined: CoroutineContext = element
    if (minusKey !== EmptyCoroutineContext) {
        // Only the interceptor is pulled out, so at most one element moves to the end.
        val interceptor = minusKey[ContinuationInterceptor]
        if (interceptor == null) {
            // No interceptor, so the new element simply goes last.
            combined = CombinedContext(minusKey, element)
        } else {
            minusKey = minusKey.minusKey(ContinuationInterceptor)
            // The new element was the only other entry, giving CombinedContext(element,
            // interceptor).
            combined = if (minusKey === EmptyCoroutineContext) {
                CombinedContext(combined, interceptor)
            } else {
                // Remaining elements, then the new one, then the interceptor last for fast lookup.
                CombinedContext(CombinedContext(minusKey, element), interceptor)
            }
        }
    }
    combined
}
