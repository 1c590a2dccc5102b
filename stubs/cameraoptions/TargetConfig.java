// Stand-in for CameraX's TargetConfig option keys.
package cameraoptions;

import a0.h_2;

public final class TargetConfig {
    public static final h_2 OPTION_TARGET_NAME = new h_2("camerax.core.target.name", String.class);

    private TargetConfig() {
    }
}
