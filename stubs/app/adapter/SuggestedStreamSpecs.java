// Stand-in for CameraX's suggested-stream-spec result: specs for new configs, for attached surfaces, and the max frame rate.
package app.adapter;

import java.util.Map;

public final class SuggestedStreamSpecs {
    public final Map<Object, Object> useCaseStreamSpecs;
    public final Map<Object, Object> attachedSurfaceStreamSpecs;
    public final int maxSupportedFrameRate;

    public SuggestedStreamSpecs(Map<Object, Object> newSpecs, Map<Object, Object> attachedSpecs, int maxFrameRate) {
        this.useCaseStreamSpecs = newSpecs;
        this.attachedSurfaceStreamSpecs = attachedSpecs;
        this.maxSupportedFrameRate = maxFrameRate;
    }
}
