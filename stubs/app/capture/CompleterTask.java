// Stand-in for CameraX's completer runnables: kind 1 hands over the monitored value, kind 7 ends a shutdown.
package app.capture;

import app.futures.Completer;

public final class CompleterTask implements Runnable {
    private final Object target;
    private final Completer completer;
    private final int kind;

    public CompleterTask(Object target, Completer completer, int kind) {
        this.target = target;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            completer.set(((AvailabilityMonitor) target).value);
        } else {
            completer.set(null);
        }
    }
}
