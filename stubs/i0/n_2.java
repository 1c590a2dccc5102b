// Stand-in for CameraX's SurfaceOutput: an output surface of a surface processor.
package i0;

import android.view.Surface;

public final class n_2 {
    public final Surface surface;
    public boolean closed;

    public n_2(Surface surface) {
        this.surface = surface;
    }

    public void close() {
        closed = true;
    }
}
