// Stand-in for CameraX's SessionConfig.ValidatingBuilder: collects session configs into one.
package app.adapter;

import java.util.ArrayList;
import java.util.List;

public final class ValidatingBuilder {
    public final List<SessionConfig> configs = new ArrayList<>();
    public final List<Object> surfaces = new ArrayList<>();

    /**
     * Unlike CameraX, nothing is validated here.
     */
    public void add(SessionConfig config) {
        configs.add(config);
        surfaces.addAll(config.surfaces);
    }
}
