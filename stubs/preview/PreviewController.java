// Stand-in for CameraX's camera controller: camera stays null until a camera is bound.
package preview;

import device.BoundCamera;

public final class PreviewController {
    public BoundCamera camera;
}
