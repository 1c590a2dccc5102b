// Stand-in for CameraX camera2's Camera2CameraControlImpl: its executor and session-config updates.
package n;

import java.util.concurrent.Executor;

public final class n_2 {
    public final Executor c;
    public int sessionUpdates;

    public n_2(Executor executor) {
        this.c = executor;
    }
}
