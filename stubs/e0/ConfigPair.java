// Stand-in for CameraX CameraUseCaseAdapter's ConfigPair: the extended and the camera default config of a use case.
package e0;

import app.adapter.UseCaseConfigImpl;

public final class ConfigPair {
    public final UseCaseConfigImpl extendedConfig;
    public final UseCaseConfigImpl cameraConfig;

    public ConfigPair(UseCaseConfigImpl extendedConfig, UseCaseConfigImpl cameraConfig) {
        this.extendedConfig = extendedConfig;
        this.cameraConfig = cameraConfig;
    }
}
