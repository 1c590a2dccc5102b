// Stand-in for CameraX's FeatureGroupResolutionResult.Unsupported.
package app.resolution;

public final class UnresolvedFeatures extends FeatureResolution {
    public static final UnresolvedFeatures INSTANCE = new UnresolvedFeatures();

    private UnresolvedFeatures() {
    }
}
