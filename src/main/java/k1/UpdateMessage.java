package k1;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableDeferred;

/**
 * A queued updateData call (DataStore's Message.Update): the transform, the deferred the caller
 * awaits, the cache state when it was queued, and the caller's context.
 */
public final class UpdateMessage {
    public final Object transform;
    /**
     * CompletionCallback fails this deferred when the scope ends before the update runs, so the
     * caller does not hang.
     */
    public final CompletableDeferred<Object> ack;
    /**
     * The cache state the caller saw when the update was queued.
     */
    public final State lastState;
    public final CoroutineContext callerContext;

    public UpdateMessage(Object transform, CompletableDeferred<Object> ack, State lastState, CoroutineContext callerContext) {
        this.transform = transform;
        this.ack = ack;
        this.lastState = lastState;
        this.callerContext = callerContext;
    }
}
