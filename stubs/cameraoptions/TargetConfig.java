// Stand-in for CameraX's TargetConfig option keys.
package cameraoptions;

import a0.ConfigOption;

public final class TargetConfig {
    public static final ConfigOption OPTION_TARGET_NAME = new ConfigOption("camerax.core.target.name", String.class);

    private TargetConfig() {
    }
}
