package app.remote

import app.ipc.ServiceInterface
import app.retry.ServiceSession
import kotlinx.coroutines.sync.Mutex

/** The proxy started without a VPN: its session to the service and its start time. */
object ProxyPlugin {
    val mutex = Mutex()
    var connection: ServiceSession? = null
    var service: ServiceInterface? = null
    var startTime = 0L
}

/** Told the outcome of a proxy call: 0 done, -1 failed. */
fun interface ProxyCallback {
    fun onResult(code: Long)
}
