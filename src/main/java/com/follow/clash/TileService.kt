/*
 * Ties the tile to VpnPlugin.runState. While the tile is listening, a job collects the state into
 * a TaskRunner. A click launches SuspendStep 0 when the state is STOP and step 1 otherwise.
 */
package com.follow.clash

import app.events.RunState
import app.events.SuspendStep
import app.events.TaskRunner
import app.events.VpnPlugin
import app.retry.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Quick-settings tile: shows the run state while listening (TaskRunner 0); a click starts or stops. */
class TileService : android.service.quicksettings.TileService() {
    private var job: Job? = null

    override fun onStartListening() {
        super.onStartListening()
        job = AppScope.INSTANCE.launch(Dispatchers.Main) { VpnPlugin.runState.collect(TaskRunner(this@TileService, 0)) }
    }

    override fun onStopListening() {
        // Cancelling ends the collection started in onStartListening, and each listening period
        // gets a new job.
        job?.cancel()
        super.onStopListening()
    }

    override fun onClick() {
        super.onClick()
        AppScope.INSTANCE.launch { SuspendStep(if (VpnPlugin.runState.value == RunState.STOP) 0 else 1)() }
    }

    companion object {
        const val TILE_ID = 1
    }
}
