// Stand-in for CameraX camera2's Camera2ImplConfig.Builder: collects capture request options.
package requestoptions;

import android.hardware.camera2.CaptureRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import cameracore.OptionPriority;

public final class RequestOptionsBuilder {
    public final Map<CaptureRequest.Key<?>, Object> options = new LinkedHashMap<>();
    public final Map<CaptureRequest.Key<?>, OptionPriority> priorities = new LinkedHashMap<>();

    public <T> RequestOptionsBuilder setCaptureRequestOption(CaptureRequest.Key<T> key, T value, OptionPriority priority) {
        // Always overwrites here. CameraX's option bundle can reject conflicting REQUIRED values.
        options.put(key, value);
        priorities.put(key, priority);
        return this;
    }
}
