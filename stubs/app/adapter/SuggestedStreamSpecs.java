// Stand-in for CameraX's suggested-stream-spec result: specs for new configs, for attached surfaces, and the max frame rate.
package app.adapter;

import java.util.Map;

public final class SuggestedStreamSpecs {
    public final Map<Object, Object> a;
    public final Map<Object, Object> b;
    public final int c;

    public SuggestedStreamSpecs(Map<Object, Object> newSpecs, Map<Object, Object> attachedSpecs, int maxFrameRate) {
        this.a = newSpecs;
        this.b = attachedSpecs;
        this.c = maxFrameRate;
    }
}
