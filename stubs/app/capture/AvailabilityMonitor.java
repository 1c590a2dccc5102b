// Stand-in for CameraX's camera-availability observable: the current value and its executor.
package app.capture;

public final class AvailabilityMonitor {
    public final Object executor;
    public volatile Object value;

    public AvailabilityMonitor(Object executor, Object value) {
        this.executor = executor;
        this.value = value;
    }
}
