// Stand-in for CameraX's CaptureConfig.Builder.
package app.adapter;

import java.util.ArrayList;
import java.util.HashSet;

public final class v0_2 {
    public int T = -1;
    public Object V = new HashSet<Object>();
    private final t1_2 options = t1_2.f();

    /** Adds the options of config; a later value for the same option replaces the earlier one. */
    public void c(x1_2 config) {
        options.options.putAll(config.options);
    }

    public w0_2 d() {
        return new w0_2(new ArrayList<>((HashSet<?>) V), x1_2.a(options), T);
    }
}
