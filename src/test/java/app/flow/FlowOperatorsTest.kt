/*
 * Tests flow operators built through ResourceHolder, DelegatingAdapter, StateFlowAdapter and
 * EventTask by collecting each one into a list. The cases are: emitting before the upstream,
 * retrying under a predicate, dropping and taking while a condition holds, and combining latest
 * values. They also cover filtering nulls and unset pairs, and feeding a channel-backed flow into
 * a collector.
 */
package app.flow

import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.adapter.DelegatingAdapter
import app.core.ResourceHolder
import app.events.EventTask
import app.store.StateFlowAdapter
import java.io.IOException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test

/** The flow operators: ResourceHolder kinds 24 to 28, DelegatingAdapter kind 17, StateFlowAdapter 3, EventTask 4. */
@RunWith(RobolectricTestRunner::class)
class FlowOperatorsTest {
    /**
     * The on-start action emits nothing, so the output is just the given values.
     */
    private fun source(vararg values: Int): ResourceHolder = ResourceHolder({ _: FlowCollector<Any?> -> }, flowOf(*values.toTypedArray()))

    @Test
    fun onStartEmitsBeforeTheFlow() = runBlocking {
        assertEquals(listOf(0, 1, 2), ResourceHolder({ c: FlowCollector<Any?> -> c.emit(0) }, flowOf(1, 2)).toList())
    }

    @Test
    fun retryWhenRetriesUntilThePredicateRefuses() = runBlocking {
        var runs = 0
        // Throws on runs 1 and 2 and emits 3 on the third, so an always-agreeing predicate sees
        // attempts 0 and 1 and the result is [3].
        val upstream = flow { if (++runs < 3) throw IOException("run $runs") else emit(runs) }
        val attempts = ArrayList<Long>()
        val retrying: suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean = { _, _, attempt -> attempts.add(attempt); true }
        assertEquals(listOf(3), ResourceHolder(upstream, retrying, 25, false).toList())
        assertEquals(listOf(0L, 1L), attempts)

        // The counter is reset so the refusing case fails on the first run and rethrows that
        // IOException unchanged.
        runs = 0
        val refusing: suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean = { _, _, _ -> false }
        try {
            ResourceHolder(upstream, refusing, 25, false).toList()
            fail()
        } catch (e: IOException) {
            assertEquals("run 1", e.message)
        }
    }

    @Test
    fun dropWhileAndTakeWhile() = runBlocking {
        val below2: suspend (Any?) -> Boolean = { (it as Int) < 2 }
        // Dropping while below 2 removes only the leading 1, and the trailing 1 stays because
        // dropping ends at the first failing value; taking while below 3 stops at 3, giving 1 and
        // 2.
        assertEquals(listOf(2, 3, 1), ResourceHolder(source(1, 2, 3, 1), below2, 26, false).toList())
        val below3: suspend (Any?) -> Boolean = { (it as Int) < 3 }
        assertEquals(listOf(1, 2), ResourceHolder(source(1, 2, 3, 1), below3, 27, false).toList())
    }

    @Test
    fun combineAppliesTheTransformToTheLatestValues() = runBlocking {
        // Each source emits once, so there is a single combination: 1 + 10 = 11.
        val sum: suspend (Array<Any?>) -> Any? = { (it[0] as Int) + (it[1] as Int) }
        val flows: Array<Flow<Any?>> = arrayOf(flowOf(1), flowOf(10))
        assertEquals(listOf(11), ResourceHolder(flows, sum, 28, false).toList())
    }

    @Test
    fun filtersNullsAndUnsetPairs() = runBlocking {
        assertEquals(listOf(1, 2), DelegatingAdapter(flowOf(null, 1, null, 2), 17).toList())
        val passed = ArrayList<Any?>()
        // A pair passes only with a non-null first value and a true second one: ("a", true)
        // passes, while (null, true) and ("b", false) are dropped.
        val pairs = StateFlowAdapter(FlowCollector { passed.add(it) }, 3)
        for (pair in listOf(Pair("a", true), Pair(null, true), Pair("b", false))) pairs.emit(pair)
        assertEquals(listOf(Pair("a", true)), passed)
    }

    @Test
    fun channelFlowIsProducedIntoTheCollector() = runBlocking {
        val received = ArrayList<Any?>()
        // The producer sends two values and then closes, so awaitClose returns and the flow
        // completes after 1 and 2.
        val source = callbackFlow<Any?> {
            send(1)
            send(2)
            close()
            awaitClose()
        }
        coroutineScope { EventTask(FlowCollector<Any?> { received.add(it) }, source, 4).invoke(this) }
        assertEquals(listOf(1, 2), received)
    }
}
