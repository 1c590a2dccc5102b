// Stand-in for CameraX's UseCaseConfig option keys.
package cameracore;

import a0.h_2;

public final class UseCaseOptions {
    public static final h_2 OPTION_UNPACKER = new h_2("camerax.core.useCase.captureConfigUnpacker", Object.class);

    private UseCaseOptions() {
    }
}
