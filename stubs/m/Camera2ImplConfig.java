// Stand-in for CameraX camera2's Camera2ImplConfig: options keyed by capture request keys.
package m;

import android.hardware.camera2.CaptureRequest;

import a0.ConfigOption;
import app.adapter.OptionsBundle;

public final class Camera2ImplConfig extends OptionsBundle {
    public Camera2ImplConfig(OptionsBundle config, int kind) {
        options.putAll(config.options);
    }

    public static ConfigOption createCaptureRequestOption(CaptureRequest.Key<?> key) {
        return new ConfigOption("camera2.captureRequest.option." + key.getName(), key);
    }
}
