// Stand-in for CameraX's ImageReaderProxy.
package u;

import android.view.Surface;

import java.util.concurrent.Executor;

import app.adapter.ImageAvailableListener;

public interface ImageReaderProxy {
    ImageProxy acquireLatestImage();

    ImageProxy acquireNextImage();

    void close();

    int getWidth();

    int getHeight();

    Surface getSurface();

    int getImageFormat();

    int getMaxImages();

    void clearOnImageAvailableListener();

    void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor);
}
