// Stand-in for CameraX's Preview.SurfaceProvider.
package app.camera;

public interface SurfaceProvider {
    void attachSurface(SurfaceRequest request);
}
