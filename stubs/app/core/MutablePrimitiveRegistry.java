// Stand-in for Tink's internal.MutablePrimitiveRegistry: b is the global instance, a its current registry.
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class MutablePrimitiveRegistry {
    public static final MutablePrimitiveRegistry b = new MutablePrimitiveRegistry();

    public final AtomicReference<PrimitiveRegistry> a = new AtomicReference<>(new PrimitiveRegistry());
}
