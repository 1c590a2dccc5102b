// Stand-in for the camera preview host: it owns the controller of the bound camera.
package preview;

public final class CameraPreview {
    public final PreviewController controller;

    public CameraPreview(PreviewController controller) {
        this.controller = controller;
    }
}
