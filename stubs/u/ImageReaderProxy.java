// Stand-in for CameraX's ImageReaderProxy.
package u;

import android.view.Surface;

import java.util.concurrent.Executor;

import app.adapter.ImageAvailableListener;

public interface ImageReaderProxy {
    ImageProxy acquireLatestImage();

    /** acquireNextImage */
    ImageProxy k();

    void close();

    int getWidth();

    int getHeight();

    Surface getSurface();

    /** getImageFormat */
    int e();

    /** getMaxImages */
    int j();

    /** clearOnImageAvailableListener */
    void h();

    /** setOnImageAvailableListener */
    void i(ImageAvailableListener listener, Executor executor);
}
