// Stand-in for CameraX camera2's repeating-request check runnable: answers on the session's executor.
package app.capture;

import app.futures.Completer;

public final class RepeatingRequestCheck implements Runnable {
    private final Object target;
    private final Completer completer;
    private final int kind;

    public RepeatingRequestCheck(Object target, Completer completer, int kind) {
        this.target = target;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        completer.set(((CaptureSession) target).repeatingRequestAvailable);
    }
}
