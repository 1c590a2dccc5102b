// Stand-in for CameraX's ImageProxy.
package u;

import androidx.camera.core.ImageInfo;

public interface ImageProxy {
    int getWidth();

    int getHeight();

    ImageInfo getImageInfo();

    void close();
}
