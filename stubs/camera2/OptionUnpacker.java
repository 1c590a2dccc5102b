// Stand-in for CameraX's CaptureConfig.OptionUnpacker: copies a use case's options into a capture builder.
package camera2;

import cameracore.CaptureConfig;
import cameracore.MutableConfig;

public interface OptionUnpacker {
    void unpack(CaptureConfig config, MutableConfig builder);
}
