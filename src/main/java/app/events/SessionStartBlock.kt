package app.events

import app.events.IconLoader.bindService
import app.retry.AppScope
import app.retry.RetryOnFailure
import app.retry.ServiceSession
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen

/**
 * The session's job: binds the service (rebinding up to ten times on failure), then hands every
 * connection outcome to TaskRunner 1. When the retries run out the failure is reported like a lost
 * connection.
 */
class SessionStartBlock(
    private val session: ServiceSession,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        // retryWhen collects the callbackFlow again, so each retry calls bindService again;
        // attempt starts at 0. catch turns the last failure into a pair of null and the message,
        // which awaitResult reads as an error.
        callbackFlow<Any?> { bindService(AppScope.application, session.intent) }
            .retryWhen { cause, attempt ->
                RetryOnFailure().apply { retries = attempt; lastError = cause }.retry()
            }
            .catch { emit(Pair(null, it.message ?: it.toString())) }
            .collect(TaskRunner(session, 1))
        return Unit
    }
}
