// Stand-in for CameraX's UseCaseAdditionSimulator: checks that the camera can run the use cases with the features.
package app.validation;

import java.util.Set;

import app.adapter.CameraInfoAdapter;
import app.capture.FeatureSet;
import app.checks.CameraConfigException;
import app.feature.Feature;
import app.platform.PlatformChannelHandler;
import app.request.FeatureGroupRequest;
import app.resolution.FeatureConflict;

public final class FeatureGroupValidator {
    private FeatureGroupValidator() {
    }

    public static void validate(CameraInfoAdapter cameraInfo, FeatureGroupRequest request, FeatureSet featureSet)
            throws CameraConfigException {
        for (Object feature : featureSet.features) {
            FeatureConflict conflict = PlatformChannelHandler.findUnsupportedCombination((Feature) feature, request.useCases);
            if (conflict != null) {
                throw new IllegalArgumentException(feature + " requires " + conflict.requiredUseCases);
            }
        }
        for (Set<?> group : cameraInfo.supportedFeatureGroups) {
            if (group.containsAll(featureSet.features)) {
                return;
            }
        }
        throw new CameraConfigException("No supported surface combination is found for " + featureSet.features);
    }
}
