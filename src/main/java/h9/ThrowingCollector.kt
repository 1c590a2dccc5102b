// Own copy of kotlinx.coroutines' internal ThrowingCollector.
package h9

import kotlinx.coroutines.flow.FlowCollector

/** A collector that only rethrows [e]; emitting into it again means the downstream already failed. */
class ThrowingCollector(@JvmField val e: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws the same instance every time, so the original failure and its stack are kept.
        throw e
    }
}
