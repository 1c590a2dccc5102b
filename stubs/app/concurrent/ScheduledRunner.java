// Stand-in for CameraX's camera ScheduledExecutorService (passed through only).
package app.concurrent;

public final class ScheduledRunner {
}
