package app.clash.support;

import holder.Holder;

/** The camera a zoom request acts on, and the largest ratio it allows (0 when unknown). */
public final class ZoomController {
    public final Holder cameraHolder;
    /**
     * Unlike cameraHolder this can change, and 0 means the limit is unknown.
     */
    public float maxZoomRatio;

    public ZoomController(Holder cameraHolder, float maxZoomRatio) {
        this.cameraHolder = cameraHolder;
        this.maxZoomRatio = maxZoomRatio;
    }
}
