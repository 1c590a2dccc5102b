// Stand-in for Tink's internal.MutablePrimitiveRegistry: the global instance and its current registry.
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class MutablePrimitiveRegistry {
    public static final MutablePrimitiveRegistry globalInstance = new MutablePrimitiveRegistry();

    public final AtomicReference<PrimitiveRegistry> registry = new AtomicReference<>(new PrimitiveRegistry());
}
