// Stand-in for CameraX's CameraDeviceCompat handler params: the handler callbacks go through before API 28.
package app.platform;

import android.os.Handler;

public final class DeviceHandlerWrapper {
    public final Handler handler;

    public DeviceHandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
