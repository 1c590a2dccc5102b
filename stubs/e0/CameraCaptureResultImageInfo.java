// Stand-in for CameraX's CameraCaptureResultImageInfo: image info read from a capture result.
package e0;

import androidx.camera.core.ImageInfo;

import m0.EmptyCameraCaptureResult;

public final class CameraCaptureResultImageInfo implements ImageInfo {
    public final EmptyCameraCaptureResult captureResult;

    public CameraCaptureResultImageInfo(EmptyCameraCaptureResult captureResult) {
        this.captureResult = captureResult;
    }

    @Override
    public long getTimestamp() {
        return captureResult.timestamp;
    }
}
