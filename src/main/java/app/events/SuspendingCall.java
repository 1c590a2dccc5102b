/*
 * Continuation that resumes TimerScheduler.call: it keeps the resumed value in state, sets the
 * sign bit of result, and re-enters call with itself.
 */
package app.events;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.lang.SuccessResult;

public final class SuspendingCall extends ContinuationImpl {

    public int result;

    public Object state;

    public final TimerScheduler machine;

    public SuspendingCall(TimerScheduler machine, Continuation callback) {
        super(callback);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        this.result |= Integer.MIN_VALUE;
        Object outcome = this.machine.call(null, this);
        // A suspension marker passes through unchanged; any other outcome is wrapped in
        // SuccessResult.
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return new SuccessResult(outcome);
    }
}
