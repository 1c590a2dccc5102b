package androidx.lifecycle;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Deferred action; kind 2 (the only one here) resumes a waiting coroutine (the notification-permission
 * gate's pending action).
 */
public final class ResumeAction {
    public final Object target;
    public final int kind;

    public ResumeAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The target must be a CancellableContinuation, or the cast throws ClassCastException before
     * anything is resumed.
     */
    public final Object run() {
        ((CancellableContinuation) this.target).resumeWith(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
