// Stand-in for CameraX's SessionConfig as the feature-group resolver reads it: required features and use cases.
package app.request;

import java.util.List;
import java.util.Set;

public final class FeatureGroupRequest {
    public final Set<?> features;
    public final List<?> useCases;

    public FeatureGroupRequest(Set<?> features, List<?> useCases) {
        this.features = features;
        this.useCases = useCases;
    }
}
