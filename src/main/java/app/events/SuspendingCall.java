package app.events;

import app.coroutines.BaseContinuation;
import app.intrinsics.CoroutineSuspendMarker;
import app.lang.SuccessResult;

/**
 * Continuation frame for TimerScheduler.call.
 */
public final class SuspendingCall extends BaseContinuation {

    public int result;

    public Object state;

    public final TimerScheduler machine;

    public SuspendingCall(TimerScheduler machine, BaseContinuation callback) {
        super(callback);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        // Setting the sign bit marks this frame as resumed before call is re-entered with it.
        this.result |= Integer.MIN_VALUE;
        Object callback = this.machine.call(null, this);
        // A suspension marker passes through as is. Any other value is wrapped in SuccessResult.
        if (callback == CoroutineSuspendMarker.COROUTINE_SUSPENDED) {
            return callback;
        }
        return new SuccessResult(callback);
    }
}
