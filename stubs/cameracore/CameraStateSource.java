// Stand-in for a CameraX camera-state holder (type only).
package cameracore;

public interface CameraStateSource {
}
