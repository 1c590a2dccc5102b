// Stand-in for CameraX's StreamSpec: the resolution, dynamic range, frame rate and options a stream gets.
package a0;

import android.util.Range;
import android.util.Size;

import app.adapter.OptionsBundle;

public final class StreamSpec {
    /** FRAME_RATE_RANGE_UNSPECIFIED */
    public static final Range<Integer> h = new Range<>(0, 0);

    public final Size a;
    public final Object c;
    public final Range<Integer> expectedFrameRateRange;
    public final OptionsBundle f_2;

    public StreamSpec(Size resolution, Object dynamicRange, Range<Integer> expectedFrameRateRange, OptionsBundle implementationOptions) {
        this.a = resolution;
        this.c = dynamicRange;
        this.expectedFrameRateRange = expectedFrameRateRange;
        this.f_2 = implementationOptions;
    }

    @Override
    public String toString() {
        return "StreamSpec{resolution=" + a + ", dynamicRange=" + c + ", expectedFrameRateRange=" + expectedFrameRateRange + "}";
    }
}
