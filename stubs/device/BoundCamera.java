// Stand-in for CameraX's bound Camera: gives access to its zoom control.
package device;

import control.ZoomControl;

public final class BoundCamera {
    private final ZoomControl zoomControl;

    public BoundCamera(ZoomControl zoomControl) {
        this.zoomControl = zoomControl;
    }

    public ZoomControl getZoomControl() {
        return zoomControl;
    }
}
