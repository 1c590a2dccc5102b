/*
 * Ties tile refreshes to run-state changes: start launches a collector in the app scope, and
 * dispose cancels it.
 */
package modules

import android.app.Service
import android.content.ComponentName
import android.service.quicksettings.TileService
import app.events.VpnPlugin
import app.resources.Disposable
import app.retry.AppScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Asks the quick-settings tile to refresh whenever the run state changes. */
class ServiceTracker(private val service: Service) : Disposable {
    private var job: Job? = null

    fun start() {
        job = AppScope.INSTANCE.launch {
            VpnPlugin.runState.collect {
                // Each collected run state asks the system to bind the tile service so it can
                // redraw.
                TileService.requestListeningState(service, ComponentName(service, com.follow.clash.TileService::class.java))
            }
        }
    }

    override fun dispose() {
        job?.cancel()
    }
}
