// Stand-in for CameraX camera2's SupportedSurfaceCombination: picks stream specs the camera can deliver.
package n;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;
import android.util.Size;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import a0.f;
import a0.m_2;
import app.adapter.b3_2;
import app.adapter.r2;
import app.adapter.v2_2;
import app.platform.CameraCharacteristicsWrapper;

public final class l1 {
    /** Standard dynamic range (DynamicRangeProfiles.STANDARD). */
    public static final Long SDR = 1L;

    public final CameraCharacteristicsWrapper m_3;

    public l1(CameraCharacteristicsWrapper characteristics) {
        this.m_3 = characteristics;
    }

    /** The largest size of the format: the sensor's active array. */
    public Size l(int imageFormat) {
        Rect active = (Rect) m_3.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        return active == null ? null : new Size(active.width(), active.height());
    }

    /**
     * getSuggestedStreamSpecifications: each new config gets the first of its sizes the camera supports;
     * attached surfaces keep their size. The frame rate is the camera's highest AE target.
     */
    public v2_2 j(int cameraMode, List<?> attachedSurfaces, Map<?, ?> newConfigSizes, boolean previewStabilization,
            boolean hasStreamSharing, boolean featureCombination) {
        Map<Object, Object> newSpecs = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : newConfigSizes.entrySet()) {
            b3_2 config = (b3_2) entry.getKey();
            for (Object candidate : (List<?>) entry.getValue()) {
                Size size = (Size) candidate;
                if (l4.a_2.b(config.t(), size, l(config.t()), cameraMode, r2.CAPTURE_SESSION_TABLES, config.k()).b
                        != l4.a_2.NOT_SUPPORT) {
                    Range<Integer> frameRate = (Range<Integer>) config.d(b3_2.y, m_2.h);
                    newSpecs.put(config, new m_2(size, SDR, frameRate, null));
                    break;
                }
            }
        }
        Map<Object, Object> attachedSpecs = new LinkedHashMap<>();
        for (Object surface : attachedSurfaces) {
            f info = (f) surface;
            attachedSpecs.put(info, new m_2(info.size, info.dynamicRange, (Range<Integer>) info.targetFrameRate, null));
        }
        int maxFrameRate = Integer.MAX_VALUE;
        Range<Integer>[] ranges = (Range<Integer>[]) m_3.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (ranges != null && ranges.length > 0) {
            maxFrameRate = 0;
            for (Range<Integer> range : ranges) {
                maxFrameRate = Math.max(maxFrameRate, range.getUpper());
            }
        }
        return new v2_2(newSpecs, attachedSpecs, maxFrameRate);
    }
}
