// Stand-in for Tink's GlobalTinkFlags: a.a is validateKeysetsOnParsing (off unless set).
package k5;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GlobalTinkFlags {
    public static final Flag a = new Flag();

    public static final class Flag {
        public final AtomicBoolean a = new AtomicBoolean(false);
    }

    private GlobalTinkFlags() {
    }
}
