// Stand-in for ML Kit's holder of the process-wide logger registry, created lazily under this class's lock.
package telemetry;

import logging.LoggerRegistry;

public final class TelemetryHolder {
    public static LoggerRegistry registry;
}
