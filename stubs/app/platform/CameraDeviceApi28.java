// Stand-in for CameraX's CameraDeviceCompat API 28 implementation: the wrapped device.
package app.platform;

import android.hardware.camera2.CameraDevice;

public final class CameraDeviceApi28 {
    public final CameraDevice device;
    public final Object params;

    public CameraDeviceApi28(CameraDevice device, Object params) {
        this.device = device;
        this.params = params;
    }
}
