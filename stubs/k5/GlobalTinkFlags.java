// Stand-in for Tink's GlobalTinkFlags: validateKeysetsOnParsing (off unless set).
package k5;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GlobalTinkFlags {
    public static final Flag validateKeysetsOnParsing = new Flag();

    public static final class Flag {
        public final AtomicBoolean value = new AtomicBoolean(false);
    }

    private GlobalTinkFlags() {
    }
}
