// Stand-in for CameraX's CameraInternal: release() gives a future that completes once the camera is released.
package app.adapter;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraInstance {
    ListenableFuture<?> release();
}
