// Stand-in for CameraX's SurfaceRequest: the camera asks for a Surface of a resolution; the provider hands one over.
package app.camera;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class SurfaceRequest {
    public final Size resolution;
    public Surface surface;
    private Executor resultExecutor;
    private Consumer<Object> resultListener;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    /** The result listener hears on resultExecutor when the camera no longer uses the surface. */
    public void provideSurface(Surface surface, Executor resultExecutor, Consumer<Object> resultListener) {
        this.surface = surface;
        this.resultExecutor = resultExecutor;
        this.resultListener = resultListener;
    }

    /** The camera stops using the provided surface. */
    public void releaseSurface() {
        Consumer<Object> listener = resultListener;
        if (listener != null) {
            // Passes the request itself, where CameraX passes a SurfaceRequest.Result.
            resultExecutor.execute(() -> listener.accept(this));
        }
    }
}
