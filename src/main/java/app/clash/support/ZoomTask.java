package app.clash.support;

/** A request to set the zoom ratio through a controller. */
public final class ZoomTask {
    public final ZoomController controller;
    public final float zoomRatio;

    public ZoomTask(ZoomController controller, float zoomRatio) {
        this.controller = controller;
        this.zoomRatio = zoomRatio;
    }

    @Override
    public String toString() {
        // Only the ratio is printed; the controller is left out.
        return "ZoomTask(zoomRatio=" + zoomRatio + ")";
    }
}
