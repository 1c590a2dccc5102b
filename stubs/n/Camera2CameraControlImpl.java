// Stand-in for CameraX camera2's Camera2CameraControlImpl: its executor and session-config updates.
package n;

import java.util.concurrent.Executor;

public final class Camera2CameraControlImpl {
    public final Executor executor;
    public int sessionUpdates;

    public Camera2CameraControlImpl(Executor executor) {
        this.executor = executor;
    }
}
