// Stand-in for CameraX's ImageCaptureConfig output option keys.
package cameracore;

import a0.h_2;

public final class ImageOutputOptions {
    public static final h_2 OPTION_DUAL_OUTPUT = new h_2("camerax.core.imageCapture.outputFormat.dual", Integer.class);
    public static final h_2 OPTION_OUTPUT_FORMAT = new h_2("camerax.core.imageCapture.outputFormat", Integer.class);

    private ImageOutputOptions() {
    }
}
