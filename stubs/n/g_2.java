// Stand-in for CameraX camera2's session-config update runnable: applies the update and completes.
package n;

import app.futures.Completer;

public final class g_2 implements Runnable {
    private final n_2 control;
    private final Completer completer;
    private final int kind;

    public g_2(n_2 control, Completer completer, int kind) {
        this.control = control;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        control.sessionUpdates++;
        completer.set(null);
    }
}
