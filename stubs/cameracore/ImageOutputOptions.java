// Stand-in for CameraX's ImageCaptureConfig output option keys.
package cameracore;

import a0.ConfigOption;

public final class ImageOutputOptions {
    public static final ConfigOption OPTION_DUAL_OUTPUT = new ConfigOption("camerax.core.imageCapture.outputFormat.dual", Integer.class);
    public static final ConfigOption OPTION_OUTPUT_FORMAT = new ConfigOption("camerax.core.imageCapture.outputFormat", Integer.class);

    private ImageOutputOptions() {
    }
}
