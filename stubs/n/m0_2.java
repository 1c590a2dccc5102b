// Stand-in for CameraX camera2's Camera2UseCaseConfigFactory: the camera's default config for each use case.
package n;

import java.util.LinkedHashMap;
import java.util.Map;

import app.adapter.b3_2;
import app.adapter.e3_2;

public final class m0_2 implements e3_2 {
    public final Map<Object, b3_2> defaults = new LinkedHashMap<>();

    @Override
    public b3_2 getConfig(Object useCase) {
        return defaults.get(useCase);
    }
}
