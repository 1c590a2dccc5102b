// Stand-in for CameraX's SessionConfig: the surfaces of a use case's session.
package app.adapter;

import java.util.List;

public final class l2_2 {
    public final List<Object> surfaces;

    public l2_2(List<Object> surfaces) {
        this.surfaces = surfaces;
    }
}
