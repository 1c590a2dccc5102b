// Stand-in for CameraX's CameraCaptureResultImageInfo: image info read from a capture result.
package e0;

import androidx.camera.core.ImageInfo;

import m0.k;

public final class c_2 implements ImageInfo {
    public final k captureResult;

    public c_2(k captureResult) {
        this.captureResult = captureResult;
    }

    @Override
    public long d() {
        return captureResult.timestamp;
    }
}
