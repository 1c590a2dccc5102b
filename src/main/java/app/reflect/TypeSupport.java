package app.reflect;

import com.google.gson.ReflectionAccessFilter;
import com.google.gson.internal.GsonTypes;
import com.google.gson.internal.ReflectionAccessFilterHelper;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Type helpers for ConstructorFactory.
 */
public final class TypeSupport {
    /** ConstructorFactory is built without reflection access filters. */
    private static final List<ReflectionAccessFilter> FILTERS = Collections.emptyList();

    private TypeSupport() {
    }

    /** The verdict of the configured filters; the class only matters once a filter exists. */
    public static ReflectionAccessFilter.FilterResult currentFilterResult() {
        // With an empty filter list, Gson's helper answers ALLOW, so this always returns ALLOW.
        return ReflectionAccessFilterHelper.getFilterResult(FILTERS, Object.class);
    }

    public static Class<?> rawTypeOf(Type type) {
        // For example, List<String> gives List.class. A type variable gives its bound's raw type.
        return GsonTypes.getRawType(type);
    }
}
