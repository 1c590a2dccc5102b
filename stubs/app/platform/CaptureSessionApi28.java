// Stand-in for CameraX's CameraCaptureSessionCompat API 28 implementation: the wrapped session.
package app.platform;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureSessionApi28 {
    public final CameraCaptureSession session;
    public final Object params;

    public CaptureSessionApi28(CameraCaptureSession session, Object params) {
        this.session = session;
        this.params = params;
    }
}
