/*
 * Each method forwards straight to its Outlined counterpart, so results match exactly.
 */
package util;

import java.util.Map;

/**
 * The outline.Outlined helpers under the names some callers use.
 */
public final class Helpers extends outline.Outlined {
    public static Map freeze(Map properties) {
        // The result is an unmodifiable copy, so later changes to the passed map do not show in
        // it.
        return descriptor(properties);
    }

    public static Map propertiesOf(Class type, Object value) {
        return withProperty(type, value);
    }

    public static IllegalArgumentException unexpected(Object value) {
        return failure(value);
    }

    public static String join(String a, String b, String c) {
        return concat(a, b, c);
    }
}
