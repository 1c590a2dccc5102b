// Stand-in for CameraX's HighPriorityExecutor: one high-priority daemon thread.
package singleton;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TertiarySingleton implements Executor {
    public static volatile TertiarySingleton instance;

    private final ExecutorService thread = Executors.newSingleThreadExecutor(runnable -> {
        Thread worker = new Thread(runnable, "CameraX-camerax_high_priority");
        worker.setPriority(Thread.MAX_PRIORITY);
        worker.setDaemon(true);
        return worker;
    });

    @Override
    public void execute(Runnable command) {
        thread.execute(command);
    }
}
