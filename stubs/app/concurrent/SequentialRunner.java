// Stand-in for CameraX's SequentialExecutor (passed through only).
package app.concurrent;

public final class SequentialRunner {
}
