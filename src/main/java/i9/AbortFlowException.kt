// Own copy of kotlinx.coroutines' internal AbortFlowException.
package i9

import kotlinx.coroutines.CancellationException

/** Ends a collection early; [owner] is the collector that raised it, so only its owner swallows it. */
class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed") {
    /**
     * Skips stack capture, since the exception only ends a collection and is thrown often.
     */
    override fun fillInStackTrace(): Throwable = this
}
