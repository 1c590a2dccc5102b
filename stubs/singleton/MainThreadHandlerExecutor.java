// Stand-in for CameraX's HandlerScheduledExecutorService: posts tasks to its Handler.
package singleton;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadHandlerExecutor implements Executor {
    private final Handler handler;

    public MainThreadHandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
