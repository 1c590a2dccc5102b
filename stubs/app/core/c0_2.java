// Stand-in for Tink's internal.PrimitiveRegistry: b maps a primitive class to its wrapper.
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class c0_2 {
    public final Map<Class<?>, d0_2> b = new HashMap<>();
}
