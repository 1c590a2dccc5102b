// Stand-in for CameraX's ImageReaderProxys: makes an image reader of the given size and format.
package utils;

import io.flutter.plugin.editing.j_2;

public final class ImageReaders {
    private ImageReaders() {
    }

    public static j_2 create(int width, int height, int format, int maxImages) {
        return new j_2(width, height, format, maxImages);
    }
}
