package app.events

import android.content.Intent
import android.os.IBinder
import android.util.Log
import app.ipc.ServiceInterface
import app.lang.SuccessResult
import app.retry.ServiceSession
import common.Components

/** The app's side of the bound service: one session, calls on the connected service. */
object ServiceClient {
    /**
     * The session is created on first use but not started; connect starts it.
     */
    val session: ServiceSession by lazy {
        ServiceSession(
            Intent().setComponent(Components.component),
            { message: Any? -> Log.w("ServiceClient", "service lost: $message") },
            { binder: Any? -> ServiceInterface.asInterface(binder as IBinder?) },
        )
    }

    /** Binds the service; with an event sink, also registers it for the service's events. */
    suspend fun connect(onEvent: ((Any) -> Any?)?) {
        session.start()
        if (onEvent != null) IconLoader.awaitResult(session, onEvent, HashMap())
    }

    /** Runs the call through TimerScheduler (5 s limit) and unboxes its result. */
    suspend fun call(call: ServiceCall): Any? =
        (TimerScheduler.INSTANCE.call(call) as SuccessResult).value
}
