// Stand-in for CameraX's DirectExecutor: runs each task on the calling thread.
package singleton;

import java.util.concurrent.Executor;

public final class PrimarySingleton implements Executor {
    public static volatile PrimarySingleton instance;

    public PrimarySingleton(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
