// Stand-in for CameraX's SessionConfig: the surfaces of a use case's session.
package app.adapter;

import java.util.List;

public final class SessionConfig {
    public final List<Object> surfaces;

    public SessionConfig(List<Object> surfaces) {
        this.surfaces = surfaces;
    }
}
