// Stand-in for CameraX's ImageReaderProxy.
package u;

import android.view.Surface;

import java.util.concurrent.Executor;

import app.adapter.ImageAvailableListener;

public interface x0_2 {
    y0_2 acquireLatestImage();

    /** acquireNextImage */
    y0_2 k();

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
