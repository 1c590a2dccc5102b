// Stand-in for CameraX's OptionsBundle: an option to value map.
package app.adapter;

import java.util.LinkedHashMap;
import java.util.Map;

import a0.h_2;

public class x1_2 implements AdapterConfig {
    public final Map<h_2, Object> options = new LinkedHashMap<>();

    /** A copy of the given bundle. */
    public static x1_2 a(x1_2 config) {
        x1_2 copy = new x1_2();
        copy.options.putAll(config.options);
        return copy;
    }

    public Object retrieveOption(h_2 option, Object defaultValue) {
        return options.containsKey(option) ? options.get(option) : defaultValue;
    }
}
