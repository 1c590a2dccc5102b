package modules

import app.events.IconLoader
import app.resources.Disposable
import app.retry.AppScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** The modules a running service installs (PluginCoroutine 4 / 5), released together when it ends. */
class ServiceModules {
    @JvmField
    val modules = ArrayList<Disposable>()
    private var job: Job? = null

    fun install(block: suspend ServiceModules.() -> Unit) {
        // UNDISPATCHED runs the block on the caller's thread up to its first suspension, so
        // installing starts inside onCreate.
        job = AppScope.INSTANCE.launch(start = CoroutineStart.UNDISPATCHED) { block() }
    }

    /** Cancels an install still running, then disposes the modules, last installed first. */
    fun uninstall() = runBlocking { IconLoader.releaseAll(job, modules) }
}
