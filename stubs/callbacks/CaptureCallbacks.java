// Stand-in for CameraX's CameraCaptureCallbacks: combines callbacks into one.
package callbacks;

import androidx.camera.core.impl.CameraCaptureCallback;

import java.util.Arrays;
import java.util.List;

public final class CaptureCallbacks {
    private CaptureCallbacks() {
    }

    /**
     * Unlike CameraX's combo, this one forwards no events.
     */
    public static CameraCaptureCallback combine(CameraCaptureCallback... callbacks) {
        return new Combo(Arrays.asList(callbacks));
    }

    /** A callback made of several callbacks. */
    public static final class Combo extends CameraCaptureCallback {
        public final List<CameraCaptureCallback> callbacks;

        Combo(List<CameraCaptureCallback> callbacks) {
            this.callbacks = callbacks;
        }
    }
}
