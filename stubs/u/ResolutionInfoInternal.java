// Stand-in for CameraX's ResolutionInfoInternal: resolution, crop rectangle and rotation, compared by value.
package u;

import android.graphics.Rect;
import android.util.Size;

import java.util.Objects;

/**
 * Accepts null values without any check, while CameraX builds this value through AutoValue, which
 * rejects missing properties.
 */
public final class ResolutionInfoInternal {
    public final Size resolution;
    public final Rect cropRect;
    public final int rotationDegrees;

    public ResolutionInfoInternal(Size resolution, Rect cropRect, int rotationDegrees) {
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResolutionInfoInternal)) {
            return false;
        }
        ResolutionInfoInternal that = (ResolutionInfoInternal) other;
        return resolution.equals(that.resolution) && cropRect.equals(that.cropRect) && rotationDegrees == that.rotationDegrees;
    }

    @Override
    public int hashCode() {
        return Objects.hash(resolution, cropRect, rotationDegrees);
    }

    @Override
    public String toString() {
        return "ResolutionInfoInternal{resolution=" + resolution + ", cropRect=" + cropRect + ", rotationDegrees=" + rotationDegrees + "}";
    }
}
