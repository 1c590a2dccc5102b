// Stand-in for Tink's internal.PrimitiveRegistry: maps a primitive class to its wrapper.
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class PrimitiveRegistry {
    public final Map<Class<?>, PrimitiveWrapper> primitiveWrapperMap = new HashMap<>();
}
