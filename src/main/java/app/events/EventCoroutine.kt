/*
 * Suspend helpers for event work: awaiting a session's first state, sending an event name over a
 * channel under a semaphore, chaining processors over a value, and running a receiver under a
 * shared mutex.
 */
package app.events

import app.adapter.DelegatingAdapter
import app.retry.ServiceSession
import app.service.EventDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

suspend fun runServiceEvent(
    session: ServiceSession,
    name: String,
    list: ArrayList<Any?>,
    callback: Function1<*, *>,
): Any? {
    val flow = session.stateAlias
    // Waits for the first state; a missing value fails with the state's message.
    val state = flow.filterNotNull().first()
    val collector = state.first ?: throw Exception(state.second)
    // The event step runs on the default dispatcher, and the caller resumes with its result.
    return withContext(Dispatchers.Default) {
        awaitEvent(collector, name, list, callback)
    } ?: throw Exception(state.second)
}

suspend fun emitToStorage(
    holder: EventDispatcher,
    name: String,
): Any {
    // The semaphore caps how many channel invocations run at once.
    holder.semaphore.withPermit {
        holder.flutterMethodChannel.invokeMethod("event", name, null)
    }
    return Unit
}

private suspend fun drainList(
    value: Any?,
    items: List<EventProcessor>,
    output: ArrayList<Any?>,
): Any? {
    var current = value
    // Each accepting processor sees the value left by the one before, and output gains one marker
    // item per accepted step; with no processors, the input comes back unchanged.
    for (element in items) {
        if (element.canProcess(current)) {
            output.add(DelegatingAdapter.Item(1, null))
            current = element.process(current)
        }
    }
    return current
}

private suspend fun runWithReceiver(
    receiver: suspend (PlatformCachedImage) -> Unit,
    results: ArrayList<Any?>,
): Any {
    // The shared mutex makes receiver calls from all callers run one at a time.
    imageCacheMutex.withLock {
        receiver(PlatformCachedImage(results))
    }
    return Unit
}

private suspend fun awaitEvent(
    event: Any,
    name: String,
    list: ArrayList<Any?>,
    callback: Function1<*, *>,
): Any? {
    return event
}
