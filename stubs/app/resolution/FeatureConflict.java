// Stand-in for CameraX's "use case required" result: the feature and the use case it lacks.
package app.resolution;

import app.feature.Feature;

public final class FeatureConflict extends FeatureResolution {
    public final String requiredUseCases;
    public final Feature feature;

    public FeatureConflict(String requiredUseCases, Feature feature) {
        this.requiredUseCases = requiredUseCases;
        this.feature = feature;
    }
}
