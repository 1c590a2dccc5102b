// Stand-in for CameraX camera2's Camera2ImplConfig: options keyed by capture request keys.
package m;

import android.hardware.camera2.CaptureRequest;

import a0.h_2;
import app.adapter.x1_2;

public final class b_2 extends x1_2 {
    public b_2(x1_2 config, int kind) {
        options.putAll(config.options);
    }

    public static h_2 Z(CaptureRequest.Key<?> key) {
        return new h_2("camera2.captureRequest.option." + key.getName(), key);
    }
}
