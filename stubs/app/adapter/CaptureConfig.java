// Stand-in for CameraX's CaptureConfig: surfaces, implementation options and template type.
package app.adapter;

import java.util.List;

public final class CaptureConfig {
    public final List<Object> surfaces;
    public final OptionsBundle implementationOptions;
    public final int templateType;

    public CaptureConfig(List<Object> surfaces, OptionsBundle options, int templateType) {
        this.surfaces = surfaces;
        this.implementationOptions = options;
        this.templateType = templateType;
    }
}
