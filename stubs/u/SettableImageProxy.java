// Stand-in for CameraX's SettableImageProxy: an image with its own size and image info.
package u;

import android.util.Size;

import androidx.camera.core.ImageInfo;

public final class SettableImageProxy implements ImageProxy {
    public final ImageProxy image;
    private final Size size;
    private final ImageInfo imageInfo;

    public SettableImageProxy(ImageProxy image, Size size, ImageInfo imageInfo) {
        this.image = image;
        this.size = size;
        this.imageInfo = imageInfo;
    }

    @Override
    public int getWidth() {
        return size != null ? size.getWidth() : image.getWidth();
    }

    @Override
    public int getHeight() {
        return size != null ? size.getHeight() : image.getHeight();
    }

    @Override
    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    /**
     * Only closes the wrapped image, while CameraX's ForwardingImageProxy also notifies its
     * image-close listeners.
     */
    @Override
    public void close() {
        image.close();
    }
}
