package app.reflecthelper;

import app.clash.support.RecordAccessor;

import java.lang.reflect.Constructor;

/**
 * The same helpers as app.introspect.ReflectionUtils, under the names MultiCallback uses.
 */
public final class ReflectionUtils extends app.introspect.ReflectionUtils {
    /**
     * The cast succeeds only while support is built as a RecordAccessor; otherwise, class
     * initialisation fails.
     */
    public static final RecordAccessor recordAccessor = (RecordAccessor) support;

    private ReflectionUtils() {
    }

    public static String describeConstructor(Constructor constructor) {
        return describe(constructor);
    }
}
