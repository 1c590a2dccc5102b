package datastore

import app.secure.StorageHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel

/**
 * Runs when the scope of a write actor (StorageHelper kind 12) completes: tells the store, closes
 * the message channel and fails every update still queued, so no caller waits forever.
 */
class CompletionCallback(private val onComplete: (Throwable?) -> Unit, private val actor: StorageHelper) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        onComplete(cause)
        val channel = actor.third as Channel<Any?>
        // Closed before draining: tryReceive still returns the buffered messages, and no new
        // message can be queued.
        channel.close(cause)
        while (true) {
            val message = channel.tryReceive().getOrNull() as k1.UpdateMessage? ?: break
            // A normal completion, with a null cause, still fails the waiting callers, using a
            // CancellationException.
            message.ack.completeExceptionally(cause ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
        }
    }
}
