package app.remote

import android.content.Intent
import android.os.IBinder
import android.util.Log
import app.core.ResourceHolder
import app.events.EventTask
import app.events.VpnPlugin
import app.events.runServiceEvent
import app.ipc.ServiceInterface
import app.messaging.CallHandler
import app.messaging.CallResult
import app.messaging.Messenger
import app.retry.AppScope
import app.retry.ServiceSession
import app.secure.StorageHelper
import com.follow.clash.service.CommonService
import com.follow.clash.service.models.VpnOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The proxy started without a VPN: its session to the service and its start time; the plug-in on its channel. */
object ProxyPlugin : CallHandler {
    const val CHANNEL = "com.follow.clash/proxy"

    val mutex = Mutex()
    var connection: ServiceSession? = null
    var service: ServiceInterface? = null
    /**
     * This stays 0 until the first successful start.
     */
    var startTime = 0L

    fun attach(messenger: Messenger) {
        StorageHelper(messenger, CHANNEL).setMethodCallHandler(this)
    }

    override fun onMethodCall(call: ResourceHolder, result: CallResult) {
        // "stop" runs on the main thread and passes the callback's code (0 or -1) to Dart as the
        // success value.
        when (call.primary) {
            "start" -> VpnPlugin.answer(result) { start() }
            "stop" -> AppScope.INSTANCE.launch(Dispatchers.Main) { EventTask(ProxyCallback { result.success(it) }, 5).invoke(null) }
            else -> result.notImplemented()
        }
    }

    /** Binds CommonService and starts the core there without a VPN; the start time (kept while started). */
    private suspend fun start(): Long = mutex.withLock {
        // A repeated start returns the first start time without binding again. The mutex lets only
        // one caller create a session.
        if (connection == null) {
            val session = ServiceSession(
                Intent(AppScope.application, CommonService::class.java),
                { message: Any? -> Log.w("ProxyPlugin", "service lost: $message") },
                { binder: Any? -> ServiceInterface.asInterface(binder as IBinder?) },
            )
            // The session is started before the service interface is requested from it.
            session.start()
            val started = runServiceEvent(session, "start", ArrayList(), {}) as ServiceInterface
            // With enable false, ServiceBinder starts the core without opening a TUN interface.
            started.start(VpnOptions(enable = false))
            // These are set only after the service has started. If an earlier step throws,
            // connection stays null and the next start tries again.
            connection = session
            service = started
            startTime = System.currentTimeMillis()
        }
        startTime
    }
}

/** Told the outcome of a proxy call: 0 done, -1 failed. */
fun interface ProxyCallback {
    fun onResult(code: Long)
}
