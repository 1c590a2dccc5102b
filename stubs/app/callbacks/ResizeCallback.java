// Stand-in for the callback Flutter's PlatformViewsChannel hands a resize: answers Dart with the view's new size, or an error.
package app.callbacks;

import app.messaging.CallResult;

import java.util.HashMap;
import java.util.Map;

public class ResizeCallback {
    private final CallResult result;

    public ResizeCallback(CallResult result) {
        this.result = result;
    }

    /** The view's size after the resize, in logical pixels; null when the view could not be resized. */
    public void run(Double width, Double height) {
        if (width == null || height == null) {
            result.error("error", "Failed to resize the platform view", null);
            return;
        }
        Map<String, Object> size = new HashMap<>();
        size.put("width", width);
        size.put("height", height);
        result.success(size);
    }
}
