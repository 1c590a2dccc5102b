// Stand-in for CameraX's SurfaceConfig.transformSurfaceConfig: classifies a surface by format and size.
package l4;

import android.graphics.ImageFormat;
import android.util.Size;

import app.adapter.ConfigSource;
import app.adapter.SurfaceConfig;

public final class SurfaceConfigTransform {
    /** Config types. */
    public static final int PRIV = 0, YUV = 1, JPEG = 2, RAW = 3;
    /** Config sizes, smallest first. */
    public static final int VGA = 0, PREVIEW = 1, MAXIMUM = 2, NOT_SUPPORT = 3;

    private SurfaceConfigTransform() {
    }

    public static SurfaceConfig transformSurfaceConfig(int imageFormat, Size size, Size maximumSize, int cameraMode, ConfigSource configSource, SurfaceConfig.StreamUseCase streamUseCase) {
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
        // Fixed 640x480 and 1080p areas replace CameraX's per-camera size definitions, and
        // cameraMode and configSource are ignored.
        if (area <= 640L * 480L) {
            sizeClass = VGA;
        } else if (area <= 1920L * 1080L) {
            sizeClass = PREVIEW;
        } else if (maximumSize == null || area <= (long) maximumSize.getWidth() * maximumSize.getHeight()) {
            sizeClass = MAXIMUM;
        } else {
            sizeClass = NOT_SUPPORT;
        }
        return new SurfaceConfig(type, sizeClass, streamUseCase);
    }
}
