// Stand-in for CameraX's IoConfig option keys.
package cameraoptions;

import a0.h_2;

public final class IoConfig {
    public static final h_2 OPTION_IO_EXECUTOR = new h_2("camerax.core.io.ioExecutor", java.util.concurrent.Executor.class);

    private IoConfig() {
    }
}
