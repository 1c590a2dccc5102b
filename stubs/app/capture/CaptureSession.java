// Stand-in for CameraX camera2's CaptureSession as seen by its repeating-request check: its executor and state.
package app.capture;

import java.util.concurrent.Executor;

public final class CaptureSession {
    public final Executor executor;
    public volatile boolean repeatingRequestAvailable;

    public CaptureSession(Executor executor) {
        this.executor = executor;
    }
}
