// Stand-in for CameraX's CameraControl zoom surface.
package control;

public interface ZoomControl {
}
