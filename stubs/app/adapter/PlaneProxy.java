// Stand-in for CameraX's ImageProxy.PlaneProxy.
package app.adapter;

import java.nio.ByteBuffer;

public interface PlaneProxy {
    int getRowStride();

    int getPixelStride();

    ByteBuffer getBuffer();
}
