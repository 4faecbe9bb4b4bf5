/*
 * Lets Java callers start block as a coroutine in the given scope and context through a static
 * call. A null start falls back to CoroutineStart.DEFAULT, and the launched Job is returned.
 */
package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object CoroutineHelpers {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?): Job =
        scope.launch(context, start ?: CoroutineStart.DEFAULT, block)
}
