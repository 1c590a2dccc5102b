package app.events

import kotlinx.coroutines.CompletableDeferred

/** Completes the waiting permission request (ProcessTask 1) with the user's answer. */
class CompletionHandler(
    private val result: CompletableDeferred<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // complete is ignored after the first answer, so a repeated callback has no effect.
        result.complete(granted)
    }
}
