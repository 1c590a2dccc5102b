// Stand-in for an R8-merged CameraX class: CaptureConfig.Builder (no-arg) and SafeCloseImageReaderProxy (reader).
package cameracore;

import app.adapter.MutableOptionsBundle;
import app.adapter.OptionsBundle;
import u.ImageReaderProxy;

public final class MutableConfig {
    public final MutableOptionsBundle options = MutableOptionsBundle.create();
    public final ImageReaderProxy reader;

    public MutableConfig() {
        this.reader = null;
    }

    public MutableConfig(ImageReaderProxy reader) {
        this.reader = reader;
    }

    /** The built capture options. */
    public OptionsBundle build() {
        return OptionsBundle.from(options);
    }

    /** Closes the wrapped reader. */
    public void safeClose() {
        reader.close();
    }
}
