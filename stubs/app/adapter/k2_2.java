// Stand-in for CameraX's SessionConfig.ValidatingBuilder: collects session configs into one.
package app.adapter;

import java.util.ArrayList;
import java.util.List;

public final class k2_2 {
    public final List<l2_2> configs = new ArrayList<>();
    public final List<Object> surfaces = new ArrayList<>();

    /** add */
    public void a(l2_2 config) {
        configs.add(config);
        surfaces.addAll(config.surfaces);
    }
}
