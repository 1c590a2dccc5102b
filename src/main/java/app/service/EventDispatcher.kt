package app.service

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.clash.support.SupportUtils
import app.events.EventTask
import app.events.TaskRunner
import app.events.emitToStorage
import app.retry.AppScope
import app.retry.ServiceEvent
import app.secure.StorageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

/** Passes the services' lifecycle broadcasts to Dart as "event" calls on the channel. */
class EventDispatcher(@JvmField val flutterMethodChannel: StorageHelper) {
    /**
     * The single permit admits one holder at a time.
     */
    val semaphore = Semaphore(1)

    /** Collects the broadcasts until the scope ends (TaskRunner 4 dispatches each). */
    @Suppress("UNCHECKED_CAST")
    fun listen(scope: CoroutineScope, context: Context): Job = scope.launch {
        // Every ServiceEvent action is registered, so the filter and the lookup below cover the
        // same set.
        val addActions = { filter: Any? -> ServiceEvent.entries.forEach { (filter as IntentFilter).addAction(SupportUtils.getBroadcastAction(it)) } }
        // Intents whose action matches no ServiceEvent are dropped. The others become (event,
        // intent) pairs.
        callbackFlow(EventTask(addActions, context, 3) as suspend ProducerScope<Any?>.() -> Unit)
            .mapNotNull { intent -> ServiceEvent.entries.firstOrNull { SupportUtils.getBroadcastAction(it) == (intent as Intent).action }?.let { Pair(it, intent) } }
            .collect(TaskRunner(this@EventDispatcher, 4))
    }

    /** Sends one event to Dart as an "event" call, on the main thread. */
    fun send(name: String) {
        // This is launched in AppScope, so it outlives the caller's scope. Flutter channel calls
        // must happen on the main thread.
        AppScope.INSTANCE.launch(Dispatchers.Main) { emitToStorage(this@EventDispatcher, name) }
    }

    companion object {
        /**
         * This sends the constant's name, for example "SERVICE_CREATED".
         */
        @JvmStatic
        fun dispatch(dispatcher: EventDispatcher, event: ServiceEvent) = dispatcher.send(event.name)
    }
}
