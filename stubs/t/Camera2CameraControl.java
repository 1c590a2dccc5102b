// Stand-in for CameraX camera2 interop's Camera2CameraControl: active flag, pending update and its completer.
package t;

import java.util.concurrent.Executor;

import app.futures.Completer;
import n.Camera2CameraControlImpl;

public final class Camera2CameraControl {
    public boolean a;
    public boolean b;
    public final Camera2CameraControlImpl c;
    public final Executor d;
    public Completer g;

    public Camera2CameraControl(Camera2CameraControlImpl control, Executor executor) {
        this.c = control;
        this.d = executor;
    }
}
