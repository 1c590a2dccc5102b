// Stand-in for CameraX's IoConfig option keys.
package cameraoptions;

import a0.ConfigOption;

public final class IoConfig {
    public static final ConfigOption OPTION_IO_EXECUTOR = new ConfigOption("camerax.core.io.ioExecutor", java.util.concurrent.Executor.class);

    private IoConfig() {
    }
}
