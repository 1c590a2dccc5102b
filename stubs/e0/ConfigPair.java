// Stand-in for CameraX CameraUseCaseAdapter's ConfigPair: the extended and the camera default config of a use case.
package e0;

import app.adapter.UseCaseConfigImpl;

public final class ConfigPair {
    public final UseCaseConfigImpl a;
    public final UseCaseConfigImpl b;

    public ConfigPair(UseCaseConfigImpl extendedConfig, UseCaseConfigImpl cameraConfig) {
        this.a = extendedConfig;
        this.b = cameraConfig;
    }
}
