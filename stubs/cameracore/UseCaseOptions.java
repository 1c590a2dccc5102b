// Stand-in for CameraX's UseCaseConfig option keys.
package cameracore;

import a0.ConfigOption;

public final class UseCaseOptions {
    public static final ConfigOption OPTION_UNPACKER = new ConfigOption("camerax.core.useCase.captureConfigUnpacker", Object.class);

    private UseCaseOptions() {
    }
}
