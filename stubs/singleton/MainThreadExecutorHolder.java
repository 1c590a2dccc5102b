// Stand-in for CameraX's MainThreadExecutor holder: keeps the one main-thread executor.
package singleton;

public final class MainThreadExecutorHolder {
    public static volatile MainThreadHandlerExecutor instance;

    private MainThreadExecutorHolder() {
    }
}
