// Stand-in for CameraX's StreamSpecQueryResult: stream specs per use case and the max supported frame rate.
package e0;

import java.util.Map;

public final class StreamSpecQueryResult {
    public final Map<Object, Object> streamSpecs;
    public final int maxSupportedFrameRate;

    public StreamSpecQueryResult(Map<Object, Object> streamSpecs, int maxSupportedFrameRate) {
        this.streamSpecs = streamSpecs;
        this.maxSupportedFrameRate = maxSupportedFrameRate;
    }
}
