// Stand-in for CameraX's IoExecutor: a shared pool of daemon threads for blocking work.
package singleton;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SecondarySingleton implements Executor {
    public static volatile SecondarySingleton instance;

    private final ExecutorService pool = Executors.newFixedThreadPool(16, runnable -> {
        Thread thread = new Thread(runnable, "CameraX-camerax_io");
        thread.setDaemon(true);
        return thread;
    });

    public SecondarySingleton(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
