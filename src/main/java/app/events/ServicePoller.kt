package app.events

import app.model.ServiceRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

object ServicePoller {

    /**
     * Wraps the request in a call with zero as its second argument.
     */
    suspend fun call(request: ServiceRequest): Any? = ServiceClient.call(ServiceCall(request, 0))

    // Emits right away, then once a second until cancelled.
    suspend fun FlowCollector<Unit>.poll() {
        // Zero delay yields once before the first emission.
        delay(0)
        while (true) {
            emit(Unit)
            delay(1000)
        }
    }

}
