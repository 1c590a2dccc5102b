// Stand-in for CameraX's AttachedSurfaceInfo: an already attached surface as the combination check sees it.
package a0;

import android.util.Range;
import android.util.Size;

import java.util.List;

import app.adapter.SurfaceConfig;

/**
 * No equals is defined, so instances compare by identity, unlike CameraX's AutoValue class, which
 * compares by value.
 */
public final class AttachedSurfaceInfo {
    public final SurfaceConfig surfaceConfig;
    public final int imageFormat;
    public final Size size;
    public final Object dynamicRange;
    public final List<?> captureTypes;
    public final Object implementationOptions;
    public final int sessionType;
    public final Range<?> targetFrameRate;
    public final boolean highSpeed;

    public AttachedSurfaceInfo(SurfaceConfig surfaceConfig, int imageFormat, Size size, Object dynamicRange, List<?> captureTypes,
            Object implementationOptions, int sessionType, Range<?> targetFrameRate, boolean highSpeed) {
        this.surfaceConfig = surfaceConfig;
        this.imageFormat = imageFormat;
        this.size = size;
        this.dynamicRange = dynamicRange;
        this.captureTypes = captureTypes;
        this.implementationOptions = implementationOptions;
        this.sessionType = sessionType;
        this.targetFrameRate = targetFrameRate;
        this.highSpeed = highSpeed;
    }
}
