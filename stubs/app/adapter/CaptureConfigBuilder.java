// Stand-in for CameraX's CaptureConfig.Builder.
package app.adapter;

import java.util.ArrayList;
import java.util.HashSet;

public final class CaptureConfigBuilder {
    public int T = -1;
    public Object V = new HashSet<Object>();
    private final MutableOptionsBundle options = MutableOptionsBundle.f();

    /** Adds the options of config; a later value for the same option replaces the earlier one. */
    public void c(OptionsBundle config) {
        options.options.putAll(config.options);
    }

    public CaptureConfig d() {
        return new CaptureConfig(new ArrayList<>((HashSet<?>) V), OptionsBundle.a(options), T);
    }
}
