/*
 * EventTask is one suspend function object whose behaviour is chosen by the integer kind fixed at
 * construction, with two untyped slots holding its inputs. On each call, invoke casts the scope
 * argument and the slots to the types that kind expects. Kinds 0 and 1 obtain a service and run
 * work on Dispatchers.Default, kinds 2 and 5 stop the core or the proxy under a shared mutex and
 * report to a callback, and kinds 3 and the else branch feed platform callbacks into a producer
 * scope until it closes. Kind 4 runs a channel flow's producer, and kinds 6 and 7 read and update
 * a data store.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package app.events

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable
import app.adapter.DelegatingAdapter
import app.adapter.FlowAdapter
import app.flow.FlowChain
import app.platform.ReceiverCompat
import app.remote.ProxyCallback
import app.remote.ProxyPlugin
import app.retry.ActionReceiver as ChannelReceiver
import app.retry.CallableTask as ReceiverCleanup
import app.retry.ServiceSession as VpnEvent
import app.task.SuspendTask
import com.follow.clash.core.Core
import com.follow.clash.service.models.NotificationParams
import com.follow.clash.service.models.VpnOptions
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

@Suppress("UNCHECKED_CAST")
class EventTask
private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : suspend (Any?) -> Any? {

    // Fixes kind 7, so invoking this object enqueues an update message built from the transform.
    constructor(store: app.datastore.DataStoreHolder, transform: suspend (Any?) -> Any?) : this(7, store, transform)

    constructor(first: Any?, second: Any?, kind: Int) : this(kind, first, second)

    // Leaves first null, so only kinds that read nothing but second (2, 5 and 6) can use it.
    constructor(second: Any?, kind: Int) : this(kind, null, second)

    // Used by kinds 0 and 1, which read the event's state and the parcelable parameters.
    constructor(event: VpnEvent, params: Parcelable, kind: Int) : this(kind, event, params)

    // The scope argument is a ProducerScope for kind 3 and the else branch, a CoroutineScope for
    // kinds 4 and 7, and a FlowCollector for kind 6. The other kinds ignore it. A mismatch between
    // the kind and its arguments fails as a ClassCastException.
    override suspend fun invoke(scope: Any?): Any? {
        return when (this.kind) {
            0 -> {
                // The first value must be a Pair whose first element is the service and whose
                // second is an error message. A null service throws with that message.
                val pair = DelegatingAdapter((first as VpnEvent).state, 17).first() as Pair<*, *>
                val service = pair.first ?: throw Exception(pair.second as String?)
                // A null result from the work block throws with the same message as a missing
                // service.
                withContext(Dispatchers.Default, ServiceStarter(service, null, second as VpnOptions))
                    ?: throw Exception(pair.second as String?)
            }
            1 -> {
                val pair = DelegatingAdapter((first as VpnEvent).state, 17).first() as Pair<*, *>
                val service = pair.first ?: throw Exception(pair.second as String?)
                withContext(Dispatchers.Default, SuspendTask(service, null, second as NotificationParams) as suspend CoroutineScope.() -> Any?)
                    ?: throw Exception(pair.second as String?)
            }
            2 -> {
                // runCatching turns any exception from prepare or stop into false, so the callback
                // always receives a Boolean.
                val stopped = runCatching {
                    VpnPlugin.mutex.withLock {
                        Core.bridge().prepare()
                        // A nonzero result from Core.stop counts as failure and leaves startTime
                        // and runState unchanged.
                        if (Core.stop() != 0L) {
                            false
                        } else {
                            // Both resets happen inside the lock, so other holders of the mutex
                            // see them together.
                            VpnPlugin.startTime = 0L
                            VpnPlugin.runState.value = RunState.STOP
                            true
                        }
                    }
                }.getOrDefault(false)
                (second as (Any?) -> Any?)(stopped)
                Unit
            }
            3 -> {
                val producer = scope as ProducerScope<Any?>
                val context = second as Context
                val filter = IntentFilter()
                (first as (Any?) -> Any?)(filter)
                val receiver = ChannelReceiver(producer, 0)
                // On API 33 and above, registration goes through ReceiverCompat. Older versions
                // use the plain Context call.
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverCompat.register(context, receiver, filter)
                } else {
                    context.registerReceiver(receiver, filter)
                }
                // Suspends until the producer closes, then runs the cleanup built from the same
                // context and receiver.
                producer.awaitClose(ReceiverCleanup(context, receiver, 0) as () -> Unit)
                Unit
            }
            4 -> {
                val channelFlow = second as ChannelFlow<Any?>
                val capacity = channelFlow.capacity
                // An optional channel (-3) is produced as a buffered one (-2)
                val producerCapacity = if (capacity == -3) -2 else capacity
                val block = ServiceStarter(channelFlow, null, 4)
                val channel = Channel<Any?>(producerCapacity, channelFlow.onBufferOverflow)
                val context = (scope as CoroutineScope).newCoroutineContext(channelFlow.context)
                val producerContext =
                    if (context !== Dispatchers.Default && context[ContinuationInterceptor] == null) {
                        context + Dispatchers.Default
                    } else {
                        context
                    }
                val producer = g9.ProducerCoroutine(producerContext, channel)
                // With ATOMIC start, the block begins running even if the producer is cancelled
                // before it starts.
                producer.start(CoroutineStart.ATOMIC, producer, block)
                (first as FlowCollector<Any?>).emitAll(producer)
                Unit
            }
            5 -> {
                val callback = second as ProxyCallback
                ProxyPlugin.mutex.withLock {
                    val connection = ProxyPlugin.connection
                    val result =
                        if (connection == null) {
                            null
                        } else {
                            // A connection that does not answer within 5000 ms, or that throws,
                            // yields a failed result.
                            runCatching { withTimeout(5000L, RemoteCall(connection, null, 5)) }
                        }
                    // Only a failed call reports -1 and keeps the connection fields. A missing
                    // connection or a successful call clears them and reports 0.
                    if (result != null && result.isFailure) {
                        callback.onResult(-1L)
                    } else {
                        ProxyPlugin.connection?.close()
                        ProxyPlugin.connection = null
                        ProxyPlugin.service = null
                        ProxyPlugin.startTime = 0L
                        callback.onResult(0L)
                    }
                }
                Unit
            }
            6 -> {
                val store = second as app.datastore.DataStoreHolder
                val collector = scope as FlowCollector<Any?>
                // The state is read in the store scope's coroutine context.
                val state = withContext(store.scope.coroutineContext, k1.DataFlowBlock(store, null, 2)) as k1.State
                // A Data state emits its value before the update stream is collected. A final state
                // returns without subscribing, and a ReadException state rethrows its stored exception.
                if (state is k1.Data) {
                    collector.emit(state.value)
                } else {
                    // error raises IllegalStateException.
                    if (state is k1.UnInitialized) {
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    if (state is k1.ReadException) {
                        throw state.readException
                    }
                    if (state is app.datastore.DataStoreEmpty) {
                        return Unit
                    }
                }
                val updates = store.a0.delegate as MutableStateFlow<Any?>
                val source = FlowChain(k1.DataFlowBlock(store, null, 0), updates)
                val stepped = FlowChain(source, FlowStep(2, null), 27, false)
                val mapped = FlowChain(stepped, SuspendTask(state, null, 6), 26, false)
                val adapted = FlowAdapter(mapped, 22)
                // The completion handler runs with the store whether collection ends normally,
                // with an error or by cancellation.
                val flow = adapted.onCompletion(k1.DataFlowCompletion(store, null))
                // A ThrowingCollector's stored exception is rethrown before any collection starts.
                if (collector is h9.ThrowingCollector) {
                    throw collector.e
                }
                flow.collect(collector)
                Unit
            }
            7 -> {
                val store = first as app.datastore.DataStoreHolder
                // ack travels inside the message, and this call returns whatever value ack is
                // completed with.
                val ack = CompletableDeferred<Any?>()
                val message = k1.UpdateMessage(
                    second as suspend (Any?) -> Any?,
                    ack,
                    store.a0.getNextItem(),
                    (scope as CoroutineScope).coroutineContext,
                )
                val actor = store.e0
                // trySend never suspends. A closed channel rethrows its close cause, or a
                // ClosedSendChannelException if it was closed normally.
                val result = (actor.third as Channel<Any?>).trySend(message)
                if (result.isClosed) {
                    throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                // Any other send failure fails this check with IllegalStateException.
                check(!result.isFailure)
                // Only the send that moves the counter from 0 launches a consumer. For example,
                // the counter goes 0 to 1 and a consumer launches. The next send sees 1 and only
                // enqueues.
                if (((actor.fourth as DelegatingAdapter).delegate as AtomicInteger).getAndIncrement() == 0) {
                    (actor.first as CoroutineScope).launch(block = ServiceStarter(actor, null, 10) as suspend CoroutineScope.() -> Unit)
                }
                // Suspends until the message's ack is completed.
                ack.await()
            }
            else -> {
                val tracker = first as k2.WindowInfoTracker
                val producer = scope as ProducerScope<Any?>
                val consumer = i0.LayoutConsumer(producer, 2)
                // second must be the Activity whose layout changes are delivered to the consumer.
                tracker.windowBackend.registerLayoutChangeCallback(second as Activity, y1.DirectExecutor(), consumer)
                // Suspends until the channel closes, then runs k2.ConsumerCloser with the same tracker and
                // consumer.
                producer.awaitClose(k2.ConsumerCloser(tracker, consumer, 0))
                Unit
            }
        }
    }
}
