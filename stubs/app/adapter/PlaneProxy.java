// Stand-in for CameraX's ImageProxy.PlaneProxy.
package app.adapter;

import java.nio.ByteBuffer;

public interface PlaneProxy {
    /** getRowStride */
    int c();

    /** getPixelStride */
    int d();

    /** getBuffer */
    ByteBuffer g();
}
