// Stand-in for CameraX camera2 interop's Camera2CameraControl: active flag, pending update and its completer.
package t;

import java.util.concurrent.Executor;

import app.futures.Completer;
import n.Camera2CameraControlImpl;

public final class Camera2CameraControl {
    public boolean isActive;
    public boolean pendingUpdate;
    public final Camera2CameraControlImpl camera2CameraControlImpl;
    public final Executor executor;
    public Completer completer;

    public Camera2CameraControl(Camera2CameraControlImpl control, Executor executor) {
        this.camera2CameraControlImpl = control;
        this.executor = executor;
    }
}
