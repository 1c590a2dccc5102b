// Stand-in for CameraX CameraUseCaseAdapter's ConfigPair: the extended and the camera default config of a use case.
package e0;

import app.adapter.b3_2;

public final class f {
    public final b3_2 a;
    public final b3_2 b;

    public f(b3_2 extendedConfig, b3_2 cameraConfig) {
        this.a = extendedConfig;
        this.b = cameraConfig;
    }
}
