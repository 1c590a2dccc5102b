// Stand-in for an R8-merged runnable: kind 26 completes Camera2CameraControl's pending update; kind 10 closes a surface output.
package app.adapter;

import app.futures.Completer;

public final class o0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public o0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 26) {
            t.Camera2CameraControl control = (t.Camera2CameraControl) target;
            Completer pending = control.completer;
            if (pending != null) {
                pending.set(null);
                control.completer = null;
            }
        } else {
            ((i0.SurfaceOutput) target).close();
        }
    }
}
