// Stand-in for CameraX's DefaultSurfaceProcessor: its output surfaces and its release state.
package i0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DefaultSurfaceProcessor {
    public final AtomicBoolean e = new AtomicBoolean(false);
    public final List<SurfaceOutput> outputs = new ArrayList<>();

    /** executeSafely: runs the task, or the fallback once the processor is released. */
    public void b(Runnable task, Runnable fallback) {
        if (e.get()) {
            fallback.run();
        } else {
            task.run();
        }
    }
}
