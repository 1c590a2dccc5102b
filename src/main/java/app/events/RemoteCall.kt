package app.events

import app.ipc.ServiceInterface
import app.retry.ServiceSession

/** Kind 5 (EventTask 5): waits for the session's service and stops it. */
class RemoteCall(
    private val connection: ServiceSession,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Any? {
    /**
     * The result of runServiceEvent must be a ServiceInterface, or the cast throws before stop
     * runs.
     */
    override suspend fun invoke(scope: Any?): Any? {
        (runServiceEvent(connection, "stop", ArrayList(), {}) as ServiceInterface).stop()
        return Unit
    }
}
