// Stand-in for CameraX's groupable feature types.
package app.types;

public enum FeatureType {
    IMAGE_FORMAT, DYNAMIC_RANGE, FPS_RANGE, VIDEO_STABILIZATION
}
