package app.events;

import app.lang.SuccessResult;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Suspending steps of ServiceClient, written as state machines over the frames SuspendingCall and
 * SuspendingResult: label 0 starts the step, label 1 takes the value it resumed with.
 */
public final class TimerScheduler {
    public static final TimerScheduler INSTANCE = new TimerScheduler();

    /** Runs the block within five seconds; the value comes back boxed in a SuccessResult. */
    public Object call(Object block, Continuation completion) {
        SuspendingCall frame;
        // A set high bit in result means this frame is being resumed.
        if (completion instanceof SuspendingCall && (((SuspendingCall) completion).result & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingCall) completion;
            // Subtracting MIN_VALUE clears only the flag, so MIN_VALUE + 1 becomes label 1.
            frame.result -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingCall(this, completion);
        }
        // Label 1 is set before suspending, so the resumed call takes the second path.
        if (frame.result == 0) {
            frame.result = 1;
            // withTimeout throws TimeoutCancellationException once 5000 ms pass.
            Object value = TimeoutKt.withTimeout(5000L, (Function2) block, frame);
            return value == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? value : new SuccessResult(value);
        }
        ResultKt.throwOnFailure(frame.state);
        return frame.state;
    }

    /** Waits for ServiceClient's session to publish a state; its service, or its message as the error. */
    public Object awaitResult(Object ignored, Continuation completion) {
        SuspendingResult frame;
        if (completion instanceof SuspendingResult && (((SuspendingResult) completion).result & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingResult) completion;
            frame.result -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingResult(this, completion);
        }
        Object value;
        if (frame.result == 0) {
            frame.result = 1;
            // filterNotNull skips the session's null states, so first waits for a real outcome.
            value = FlowKt.first(FlowKt.filterNotNull(ServiceClient.INSTANCE.getSession().state), frame);
            if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return value;
            }
        } else {
            ResultKt.throwOnFailure(frame.state);
            value = frame.state;
        }
        Pair state = (Pair) value;
        // A null first element marks a failed connection, and the second element holds its
        // message.
        if (state.getFirst() == null) {
            throw new IllegalStateException(String.valueOf(state.getSecond()));
        }
        return state.getFirst();
    }
}
