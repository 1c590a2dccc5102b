// Stand-in for CameraX CaptureNode's release runnables: closes a reader once its surface has terminated.
package capture;

import cameracore.MutableConfig;

public final class CloseTask implements Runnable {
    private final MutableConfig reader;
    private final int kind;

    public CloseTask(MutableConfig reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (reader != null) {
            reader.safeClose();
        }
    }
}
