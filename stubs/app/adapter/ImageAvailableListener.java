// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener.
package app.adapter;

import u.x0_2;

public interface ImageAvailableListener {
    void onImageAvailable(x0_2 imageReader);
}
