// Stand-in for ML Kit's lazy logger map: makes the logger for some options once and hands the same one out after.
package logging;

import java.util.HashMap;
import java.util.Map;

public final class LoggerRegistry {
    public final int kind;
    private final Map<Object, Logger> loggers = new HashMap<>();

    public LoggerRegistry(int kind) {
        this.kind = kind;
    }

    public Object obtain(Object options) {
        synchronized (loggers) {
            return loggers.computeIfAbsent(options, key -> new Logger((LogOptions) key));
        }
    }
}
