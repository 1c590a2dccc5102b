// Stand-in for CameraX's CameraConfig: camera options, among them its extended use-case config factory.
package a0;

import java.util.LinkedHashMap;
import java.util.Map;

public final class x_2 {
    /** OPTION_USECASE_CONFIG_FACTORY */
    public static final h_2 a = new h_2("camerax.core.camera.useCaseConfigFactory", Object.class);

    public final Map<h_2, Object> options = new LinkedHashMap<>();

    /** retrieveOption */
    public Object d(h_2 option, Object defaultValue) {
        return options.containsKey(option) ? options.get(option) : defaultValue;
    }
}
