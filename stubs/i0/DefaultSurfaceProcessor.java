// Stand-in for CameraX's DefaultSurfaceProcessor: its output surfaces and its release state.
package i0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DefaultSurfaceProcessor {
    public final AtomicBoolean isReleased = new AtomicBoolean(false);
    public final List<SurfaceOutput> outputs = new ArrayList<>();

    /** Runs the task, or the fallback once the processor is released. */
    public void executeSafely(Runnable task, Runnable fallback) {
        // This runs on the caller's thread at once, while CameraX posts both to its GL thread.
        if (isReleased.get()) {
            fallback.run();
        } else {
            task.run();
        }
    }
}
