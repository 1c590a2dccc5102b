// Stand-in for CameraX's UseCaseConfig as read through its options.
package app.adapter;

import a0.ConfigOption;

public interface UseCaseConfig {
    Object retrieveOption(ConfigOption option, Object defaultValue);

    int getInputFormat();

    SurfaceConfig.StreamUseCase getStreamUseCase();
}
