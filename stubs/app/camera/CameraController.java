// Stand-in for CameraX camera2's Camera2CameraControlImpl (passed through only).
package app.camera;

public final class CameraController {
}
