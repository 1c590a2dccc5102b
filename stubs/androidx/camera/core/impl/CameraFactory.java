// Stand-in for CameraX's CameraFactory.
package androidx.camera.core.impl;

public interface CameraFactory {
    void shutdown();
}
