// Stand-in for CameraX's FeatureGroupResolutionResult.
package app.resolution;

public abstract class FeatureResolution {
}
