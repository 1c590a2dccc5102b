// Stand-in for CameraX's CaptureConfig: surfaces, implementation options and template type.
package app.adapter;

import java.util.List;

public final class w0_2 {
    public final List<Object> a;
    public final x1_2 b;
    public final int c;

    public w0_2(List<Object> surfaces, x1_2 options, int templateType) {
        this.a = surfaces;
        this.b = options;
        this.c = templateType;
    }
}
