package outline;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Outlined helpers: one-property maps, their frozen copies, the failure for a value and string
 * joins. util.Helpers offers the same under its other names.
 */
public class Outlined {
    public static Map descriptor(Map properties) {
        // The map is copied before it is frozen, so later changes to the input do not show
        // through.
        return Collections.unmodifiableMap(new HashMap(properties));
    }

    public static Map withProperty(Class type, Object value) {
        HashMap properties = new HashMap();
        properties.put(type, value);
        return properties;
    }

    public static IllegalArgumentException failure(Object value) {
        return new IllegalArgumentException("Unexpected value: " + value);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String combine(String a, String b) {
        return a + b;
    }

    /**
     * The order is b, a, c, d: rangeMessage(5, "Index ", " out of ", 3) gives "Index 5 out of 3".
     */
    public static String rangeMessage(int a, String b, String c, int d) {
        return b + a + c + d;
    }
}
