// Stand-in for CameraX's ResolvedFeatureGroup: the features chosen together.
package app.capture;

import java.util.Set;

public final class FeatureSet {
    public final Set<?> features;

    public FeatureSet(Set<?> features) {
        this.features = features;
    }

    @Override
    public String toString() {
        return "ResolvedFeatureGroup(features=" + features + ")";
    }
}
