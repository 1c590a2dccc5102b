// Stand-in for CameraX's CaptureConfig: surfaces, implementation options and template type.
package app.adapter;

import java.util.List;

public final class CaptureConfig {
    public final List<Object> a;
    public final OptionsBundle b;
    public final int c;

    public CaptureConfig(List<Object> surfaces, OptionsBundle options, int templateType) {
        this.a = surfaces;
        this.b = options;
        this.c = templateType;
    }
}
