package app.events;

import app.coroutines.BaseContinuation;

/**
 * Continuation frame for TimerScheduler.awaitResult.
 */
public final class SuspendingResult extends BaseContinuation {

    public int result;

    public Object state;

    public final TimerScheduler machine;

    public SuspendingResult(TimerScheduler machine, BaseContinuation callback) {
        super(callback);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        // Sign bit marks a resumed frame. Whatever awaitResult returns is passed back unchanged.
        this.result |= Integer.MIN_VALUE;
        return this.machine.awaitResult(null, this);
    }
}
