// Stand-in for CameraX camera2's session-config update runnable: applies the update and completes.
package n;

import app.futures.Completer;

public final class SessionConfigUpdate implements Runnable {
    private final Camera2CameraControlImpl control;
    private final Completer completer;
    private final int kind;

    public SessionConfigUpdate(Camera2CameraControlImpl control, Completer completer, int kind) {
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
