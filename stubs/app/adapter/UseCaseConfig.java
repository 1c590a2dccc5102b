// Stand-in for CameraX's UseCaseConfig as read through its options.
package app.adapter;

import a0.ConfigOption;

public interface UseCaseConfig {
    /** retrieveOption */
    Object d(ConfigOption option, Object defaultValue);

    /** getInputFormat */
    int t();

    /** getStreamUseCase */
    SurfaceConfig.StreamUseCase k();
}
