// Stand-in for CameraX camera2's SupportedSurfaceCombination: picks stream specs the camera can deliver.
package n;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;
import android.util.Size;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import a0.AttachedSurfaceInfo;
import a0.StreamSpec;
import app.adapter.UseCaseConfigImpl;
import app.adapter.ConfigSource;
import app.adapter.SuggestedStreamSpecs;
import app.platform.CameraCharacteristicsWrapper;

public final class SupportedSurfaceCombination {
    /** Standard dynamic range (DynamicRangeProfiles.STANDARD). */
    public static final Long SDR = 1L;

    public final CameraCharacteristicsWrapper characteristics;

    public SupportedSurfaceCombination(CameraCharacteristicsWrapper characteristics) {
        this.characteristics = characteristics;
    }

    /** The largest size of the format: the sensor's active array. */
    public Size getMaxOutputSizeByFormat(int imageFormat) {
        // In this stub the format argument is ignored and every format gets the sensor's
        // active-array size, whereas CameraX looks up the largest output size listed for that
        // format.
        Rect active = (Rect) characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        return active == null ? null : new Size(active.width(), active.height());
    }

    /**
     * Each new config gets the first of its sizes the camera supports;
     * attached surfaces keep their size. The frame rate is the camera's highest AE target.
     */
    public SuggestedStreamSpecs getSuggestedStreamSpecifications(int cameraMode, List<?> attachedSurfaces, Map<?, ?> newConfigSizes, boolean previewStabilization,
            boolean hasStreamSharing, boolean featureCombination) {
        // In this stub the preview-stabilization, stream-sharing and feature-combination flags are
        // ignored, and no set of streams is checked against combination tables, as CameraX does.
        Map<Object, Object> newSpecs = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : newConfigSizes.entrySet()) {
            UseCaseConfigImpl config = (UseCaseConfigImpl) entry.getKey();
            for (Object candidate : (List<?>) entry.getValue()) {
                Size size = (Size) candidate;
                if (l4.SurfaceConfigTransform.transformSurfaceConfig(config.getInputFormat(), size, getMaxOutputSizeByFormat(config.getInputFormat()), cameraMode, ConfigSource.CAPTURE_SESSION_TABLES, config.getStreamUseCase()).configSize
                        != l4.SurfaceConfigTransform.NOT_SUPPORT) {
                    Range<Integer> frameRate = (Range<Integer>) config.retrieveOption(UseCaseConfigImpl.OPTION_TARGET_FRAME_RATE, StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED);
                    newSpecs.put(config, new StreamSpec(size, SDR, frameRate, null));
                    break;
                }
            }
        }
        Map<Object, Object> attachedSpecs = new LinkedHashMap<>();
        for (Object surface : attachedSurfaces) {
            AttachedSurfaceInfo info = (AttachedSurfaceInfo) surface;
            attachedSpecs.put(info, new StreamSpec(info.size, info.dynamicRange, (Range<Integer>) info.targetFrameRate, null));
        }
        int maxFrameRate = Integer.MAX_VALUE;
        Range<Integer>[] ranges = (Range<Integer>[]) characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (ranges != null && ranges.length > 0) {
            maxFrameRate = 0;
            for (Range<Integer> range : ranges) {
                maxFrameRate = Math.max(maxFrameRate, range.getUpper());
            }
        }
        return new SuggestedStreamSpecs(newSpecs, attachedSpecs, maxFrameRate);
    }
}
