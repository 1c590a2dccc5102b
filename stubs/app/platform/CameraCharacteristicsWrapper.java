// Stand-in for CameraX camera2's CameraCharacteristicsCompat: cached reads of the camera's characteristics.
package app.platform;

import android.hardware.camera2.CameraCharacteristics;

import java.util.HashMap;
import java.util.Map;

public final class CameraCharacteristicsWrapper {
    private final CameraCharacteristics characteristics;
    private final Map<CameraCharacteristics.Key<?>, Object> cache = new HashMap<>();

    public CameraCharacteristicsWrapper(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public Object get(CameraCharacteristics.Key<?> key) {
        synchronized (this) {
            if (cache.containsKey(key)) {
                return cache.get(key);
            }
            Object value = characteristics.get(key);
            if (value != null) {
                cache.put(key, value);
            }
            return value;
        }
    }
}
