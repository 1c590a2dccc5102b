// Stand-in for CameraX's CameraInfoInternal: the camera's id, sensor rectangle, output sizes and the feature groups it supports.
package app.adapter;

import android.graphics.Rect;
import android.util.Size;

import java.util.List;
import java.util.Set;

public final class CameraInfoAdapter {
    private final String cameraId;
    private final Rect sensorRect;
    /** getSupportedResolutions */
    public final List<Size> supportedSizes;
    /** The feature combinations the camera can run together. */
    public final List<Set<?>> supportedFeatureGroups;

    public CameraInfoAdapter(String cameraId, Rect sensorRect, List<Size> supportedSizes, List<Set<?>> supportedFeatureGroups) {
        this.cameraId = cameraId;
        this.sensorRect = sensorRect;
        this.supportedSizes = supportedSizes;
        this.supportedFeatureGroups = supportedFeatureGroups;
    }

    public String getCameraId() {
        return cameraId;
    }

    /** A camera without one throws NullPointerException. */
    public Rect getSensorRect() {
        if (sensorRect == null) {
            throw new NullPointerException("sensor rect");
        }
        return sensorRect;
    }
}
