package app.events

import app.adapter.DelegatingAdapter
import app.ipc.ServiceInterface
import app.model.ServiceRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Kind 0: waits for the connected service and sends it the request; the core's answer is the result. */
class ServiceCall(private val request: ServiceRequest, @Suppress("UNUSED_PARAMETER") kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        // This suspends until the session publishes a state. A failed connection throws
        // IllegalStateException carrying its message.
        val service = TimerScheduler.INSTANCE.awaitResult(null) as ServiceInterface
        // A continuation resumes only once, so a second callback for the same call would throw.
        return suspendCancellableCoroutine { cont ->
            service.invokeAction(request.toJson(), DelegatingAdapter({ result: String? -> cont.resume(result) }, 15))
        }
    }
}
