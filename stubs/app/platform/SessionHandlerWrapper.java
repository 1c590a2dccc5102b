// Stand-in for CameraX's CameraCaptureSessionCompat handler params: the handler callbacks go through before API 28.
package app.platform;

import android.os.Handler;

public final class SessionHandlerWrapper {
    public final Handler handler;

    public SessionHandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
