/*
 * Polls the running service in the app scope and hands each tick to a PluginCoroutine on the
 * default dispatcher, built with the binder and its params. install sets the job and dispose
 * cancels it.
 */
package modules

import android.app.Service
import app.events.ServicePoller.poll
import app.resources.Disposable
import app.retry.AppScope
import com.follow.clash.service.ServiceBinder
import filepicker.PluginCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Refreshes the service notification (its speed line) once a second. */
class ServiceMonitor(private val service: Service) : Disposable {
    private var job: Job? = null

    @Suppress("UNCHECKED_CAST")
    fun install() {
        // For VpnService, a null intent misses the SERVICE_INTERFACE branch and returns its
        // ServiceBinder.
        val binder = service.onBind(null) as ServiceBinder
        job = AppScope.INSTANCE.launch {
            flow<Unit> { poll() }.collect {
                withContext(Dispatchers.Default, PluginCoroutine(binder, null, binder.params) as suspend CoroutineScope.() -> Any?)
            }
        }
    }

    override fun dispose() {
        // Before install the job is null, so nothing happens.
        job?.cancel()
    }
}
