// Stand-in for CameraX's ZoomControl: records the ratio it is given.
package control;

public class DefaultZoomControl implements ZoomControl {
    public float zoomRatio = 1.0f;

    public void setZoomRatio(float ratio) {
        // Keeps any ratio unchecked; CameraX refuses ratios outside the supported range.
        this.zoomRatio = ratio;
    }
}
