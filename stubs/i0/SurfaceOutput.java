// Stand-in for CameraX's SurfaceOutput: an output surface of a surface processor.
package i0;

import android.view.Surface;

public final class SurfaceOutput {
    public final Surface surface;
    public boolean closed;

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }

    public void close() {
        closed = true;
    }
}
