// Stand-in for CameraX's StreamSpec: the resolution, dynamic range, frame rate and options a stream gets.
package a0;

import android.util.Range;
import android.util.Size;

import app.adapter.OptionsBundle;

/**
 * No equals is defined, so specs compare by identity, unlike CameraX's AutoValue StreamSpec, which
 * compares by value.
 */
public final class StreamSpec {
    public static final Range<Integer> FRAME_RATE_RANGE_UNSPECIFIED = new Range<>(0, 0);

    public final Size resolution;
    public final Object dynamicRange;
    public final Range<Integer> expectedFrameRateRange;
    public final OptionsBundle implementationOptions;

    public StreamSpec(Size resolution, Object dynamicRange, Range<Integer> expectedFrameRateRange, OptionsBundle implementationOptions) {
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
        this.expectedFrameRateRange = expectedFrameRateRange;
        this.implementationOptions = implementationOptions;
    }

    @Override
    public String toString() {
        return "StreamSpec{resolution=" + resolution + ", dynamicRange=" + dynamicRange + ", expectedFrameRateRange=" + expectedFrameRateRange + "}";
    }
}
