// Stand-in for CameraX camera2's Camera2UseCaseConfigFactory: the camera's default config for each use case.
package n;

import java.util.LinkedHashMap;
import java.util.Map;

import app.adapter.UseCaseConfigImpl;
import app.adapter.UseCaseConfigFactory;

public final class Camera2UseCaseConfigFactory implements UseCaseConfigFactory {
    public final Map<Object, UseCaseConfigImpl> defaults = new LinkedHashMap<>();

    @Override
    public UseCaseConfigImpl getConfig(Object useCase) {
        return defaults.get(useCase);
    }
}
