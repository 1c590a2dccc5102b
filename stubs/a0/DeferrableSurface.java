// Stand-in for CameraX's DeferrableSurface: a surface with a use count and a termination future.
package a0;

import android.util.Size;
import android.view.Surface;

import app.futures.ResolvableFuture;

public class DeferrableSurface {
    public final Surface surface;
    public final Size size;
    public final int format;
    public final ResolvableFuture terminationFuture = new ResolvableFuture();
    private int useCount;
    private boolean closed;

    public DeferrableSurface(Surface surface, Size size, int format) {
        this.surface = surface;
        this.size = size;
        this.format = format;
    }

    /** Decrements the use count; a closed surface with no users terminates. */
    public synchronized void decrementUseCount() {
        // A zero count stays zero; CameraX's version throws IllegalStateException.
        if (useCount > 0) {
            useCount--;
        }
        if (closed && useCount == 0) {
            terminationFuture.set(null);
        }
    }

    public synchronized void close() {
        closed = true;
        if (useCount == 0) {
            terminationFuture.set(null);
        }
    }
}
