// Own copy of kotlinx.coroutines' dropWhile collector.
package h8

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Drops values while [predicate] holds; from the first value that fails it on, [matched] is set and everything passes. */
class DropWhileCollector(
    private val matched: Ref.BooleanRef,
    private val downstream: FlowCollector<Any?>,
    private val predicate: suspend (Any?) -> Boolean,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Once matched is set the predicate is never called again. The Ref keeps this state across
        // emits.
        if (matched.element) {
            downstream.emit(value)
        } else if (!predicate(value)) {
            matched.element = true
            downstream.emit(value)
        }
    }
}
