package modules

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import app.adapter.DelegatingAdapter
import app.events.EventTask
import app.events.TaskRunner
import app.resources.Disposable
import app.retry.AppScope
import app.service.IdleObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/** Watches the screen: off in doze suspends the core, on resumes it (TaskRunner's IdleObserver kind). */
class ServiceWatcher(private val service: Service) : Disposable {
    private var job: Job? = null

    @Suppress("UNCHECKED_CAST")
    fun install() {
        // Screen on and off broadcasts reach only receivers registered at runtime, so they are
        // added to the filter here.
        val addActions = { filter: Any? -> (filter as IntentFilter).run { addAction(Intent.ACTION_SCREEN_ON); addAction(Intent.ACTION_SCREEN_OFF) } }
        val intents = callbackFlow(EventTask(addActions, service, 3) as suspend ProducerScope<Any?>.() -> Unit)
        // Any kind but 17 and 22 maps each Intent to "is the screen on".
        val screenOn = DelegatingAdapter(intents, 0) as Flow<Any?>
        // dispose cancels this job, which ends the collection; the core is then no longer
        // suspended or resumed on screen changes.
        job = AppScope.INSTANCE.launch { screenOn.collect(TaskRunner(IdleObserver(service), 5)) }
    }

    override fun dispose() {
        job?.cancel()
    }
}
