/*
 * Static builders for test camera inputs: characteristics from a key-value map wrapped in a
 * CameraCharacteristicsWrapper, capture requests from a key-value map, and capture results
 * carrying a given request. Each map entry is written through an unchecked cast to an Object-typed
 * key, so a value of the wrong type shows up only when it is read.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraMetadataNative;

import java.util.HashSet;
import java.util.Map;

import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

import app.platform.CameraCharacteristicsWrapper;

import static org.robolectric.Shadows.shadowOf;

/** Camera inputs the tests build: characteristics, capture requests and capture results. */
public final class CameraFixtures {
    private CameraFixtures() {
    }

    public static CameraCharacteristicsWrapper characteristics(Map<CameraCharacteristics.Key<?>, Object> values) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        for (Map.Entry<CameraCharacteristics.Key<?>, Object> entry : values.entrySet()) {
            // Robolectric's shadow supplies a setter, which the public CameraCharacteristics class
            // lacks.
            shadowOf(characteristics).set((CameraCharacteristics.Key<Object>) entry.getKey(), entry.getValue());
        }
        return new CameraCharacteristicsWrapper(characteristics);
    }

    public static CaptureRequest request(Map<CaptureRequest.Key<?>, Object> values) {
        // Built on empty native metadata, so only the keys in the map are set.
        CaptureRequest.Builder builder = new CaptureRequest.Builder(new CameraMetadataNative(), false, -1, "0", new HashSet<>());
        for (Map.Entry<CaptureRequest.Key<?>, Object> entry : values.entrySet()) {
            builder.set((CaptureRequest.Key<Object>) entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    public static TotalCaptureResult resultOf(CaptureRequest request) {
        TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder().build();
        // The builder offers no way to attach a request, so the private mRequest field is set by
        // reflection, and getRequest then returns it.
        ReflectionHelpers.setField(result, "mRequest", request);
        return result;
    }
}
