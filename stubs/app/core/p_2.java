// Stand-in for Tink's internal.MutablePrimitiveRegistry: b is the global instance, a its current registry.
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class p_2 {
    public static final p_2 b = new p_2();

    public final AtomicReference<c0_2> a = new AtomicReference<>(new c0_2());
}
