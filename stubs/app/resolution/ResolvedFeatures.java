// Stand-in for CameraX's FeatureGroupResolutionResult.Supported.
package app.resolution;

import app.capture.FeatureSet;

public final class ResolvedFeatures extends FeatureResolution {
    public final FeatureSet featureSet;

    public ResolvedFeatures(FeatureSet featureSet) {
        this.featureSet = featureSet;
    }
}
