// Own copy of kotlinx.coroutines' internal takeWhile collector (collectWhile).
package h9

import kotlinx.coroutines.flow.FlowCollector

/** Passes values on while [predicate] holds, then aborts the upstream with i9.AbortFlowException owned by this collector. */
class TakeWhileCollector(private val predicate: suspend (Any?) -> Boolean, private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (!predicate(value)) {
            // The abort carries this collector, so only the operator that owns it ends quietly; a
            // nested takeWhile's abort still propagates.
            throw i9.AbortFlowException(this)
        }
        downstream.emit(value)
    }
}
