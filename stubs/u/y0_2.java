// Stand-in for CameraX's ImageProxy.
package u;

import androidx.camera.core.ImageInfo;

public interface y0_2 {
    int getWidth();

    int getHeight();

    /** getImageInfo */
    ImageInfo d();

    void close();
}
