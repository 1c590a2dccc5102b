// Stand-in for an R8-merged CameraX class: CaptureConfig.Builder (no-arg) and SafeCloseImageReaderProxy (reader).
package cameracore;

import app.adapter.t1_2;
import app.adapter.x1_2;
import u.x0_2;

public final class MutableConfig {
    public final t1_2 options = t1_2.f();
    public final x0_2 reader;

    public MutableConfig() {
        this.reader = null;
    }

    public MutableConfig(x0_2 reader) {
        this.reader = reader;
    }

    /** The built capture options. */
    public x1_2 build() {
        return x1_2.a(options);
    }

    /** Closes the wrapped reader. */
    public void safeClose() {
        reader.close();
    }
}
