/*
 * Continuation for TimerScheduler.awaitResult: on resumption it saves the value in state, sets the
 * sign bit of result and hands itself back to awaitResult, returning its outcome unwrapped.
 */
package app.events;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingResult extends ContinuationImpl {

    public int result;

    public Object state;

    public final TimerScheduler machine;

    public SuspendingResult(TimerScheduler machine, Continuation callback) {
        super(callback);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        this.result |= Integer.MIN_VALUE;
        return this.machine.awaitResult(null, this);
    }
}
