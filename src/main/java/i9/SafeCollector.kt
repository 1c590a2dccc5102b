// Own copy of kotlinx.coroutines' internal SafeCollector.
package i9

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/** Emits into [downstream] from the collecting coroutine only while that coroutine is active. */
class SafeCollector(private val downstream: FlowCollector<Any?>, private val collectContext: CoroutineContext) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val context = currentCoroutineContext()
        // Throws CancellationException when the collecting coroutine has been cancelled.
        context.ensureActive()
        // Jobs are compared by identity. Emitting from withContext or another launched coroutine
        // fails here.
        check(context[kotlinx.coroutines.Job] === collectContext[kotlinx.coroutines.Job]) {
            "Flow invariant is violated: emission from another coroutine is detected"
        }
        downstream.emit(value)
    }

    /** Holds no intercepted continuation, so there is nothing to release. */
    fun releaseIntercepted() {
    }
}
