// Stand-in for CameraX's SurfaceConfig.transformSurfaceConfig: classifies a surface by format and size.
package l4;

import android.graphics.ImageFormat;
import android.util.Size;

import app.adapter.r2;
import app.adapter.u2_2;

public final class a_2 {
    /** Config types. */
    public static final int PRIV = 0, YUV = 1, JPEG = 2, RAW = 3;
    /** Config sizes, smallest first. */
    public static final int VGA = 0, PREVIEW = 1, MAXIMUM = 2, NOT_SUPPORT = 3;

    private a_2() {
    }

    public static u2_2 b(int imageFormat, Size size, Size maximumSize, int cameraMode, r2 configSource, u2_2.StreamUseCase streamUseCase) {
        int type;
        if (imageFormat == ImageFormat.YUV_420_888) {
            type = YUV;
        } else if (imageFormat == ImageFormat.JPEG) {
            type = JPEG;
        } else if (imageFormat == ImageFormat.RAW_SENSOR) {
            type = RAW;
        } else {
            type = PRIV;
        }
        long area = (long) size.getWidth() * size.getHeight();
        int sizeClass;
        if (area <= 640L * 480L) {
            sizeClass = VGA;
        } else if (area <= 1920L * 1080L) {
            sizeClass = PREVIEW;
        } else if (maximumSize == null || area <= (long) maximumSize.getWidth() * maximumSize.getHeight()) {
            sizeClass = MAXIMUM;
        } else {
            sizeClass = NOT_SUPPORT;
        }
        return new u2_2(type, sizeClass, streamUseCase);
    }
}
