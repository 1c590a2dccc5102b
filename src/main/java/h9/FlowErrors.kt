// Own copy of kotlinx.coroutines' internal FlowKt helpers the flow operators call (catchImpl).
package h9

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

object FlowErrors {
    /**
     * Collects [upstream] into [collector] and returns the upstream failure, or null when it
     * completes. A failure thrown by the collector itself, or a cancellation of this coroutine,
     * is rethrown instead.
     */
    suspend fun catchImpl(upstream: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
        // Records a failure thrown by the downstream, to tell it apart from an upstream one.
        var fromDownstream: Throwable? = null
        try {
            upstream.collect {
                try {
                    collector.emit(it)
                } catch (e: Throwable) {
                    fromDownstream = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            val downstream = fromDownstream
            // The collector's own failure, or a cancellation of this coroutine, is rethrown
            // unchanged.
            if (e === downstream || (e is CancellationException && coroutineContext[kotlinx.coroutines.Job]?.isCancelled == true)) {
                throw e
            }
            if (downstream == null) {
                // A pure upstream failure is returned for the caller to handle.
                return e
            }
            if (e is CancellationException) {
                // A cancellation that hides a downstream failure yields to it: the downstream
                // failure is thrown and the cancellation is attached.
                downstream.addSuppressed(e)
                throw downstream
            }
            // Otherwise the upstream failure wins and keeps the downstream one as suppressed.
            e.addSuppressed(downstream)
            throw e
        }
        return null
    }
}
