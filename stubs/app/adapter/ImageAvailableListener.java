// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener.
package app.adapter;

import u.ImageReaderProxy;

public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderProxy imageReader);
}
