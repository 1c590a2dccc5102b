// Stand-in for androidx.window's direct executor: runs each task on the calling thread.
package y1;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
