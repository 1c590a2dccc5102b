// Stand-in for CameraX's CaptureConfig.Builder.
package app.adapter;

import java.util.ArrayList;
import java.util.HashSet;

public final class CaptureConfigBuilder {
    public int templateType = -1;
    public Object surfaces = new HashSet<Object>();
    private final MutableOptionsBundle options = MutableOptionsBundle.create();

    /** Adds the options of config; a later value for the same option replaces the earlier one. */
    public void addImplementationOptions(OptionsBundle config) {
        options.options.putAll(config.options);
    }

    public CaptureConfig build() {
        return new CaptureConfig(new ArrayList<>((HashSet<?>) surfaces), OptionsBundle.from(options), templateType);
    }
}
