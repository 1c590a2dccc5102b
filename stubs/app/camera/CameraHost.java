// Stand-in for CameraX's CameraX instance: its camera factory, camera repository and camera executor.
package app.camera;

import androidx.camera.core.impl.CameraFactory;

import java.util.concurrent.Executor;

import app.adapter.CameraStore;

public final class CameraHost {
    public final CameraFactory cameraFactory;
    public final CameraStore repository;
    public final Executor executor;

    public CameraHost(CameraFactory cameraFactory, CameraStore repository, Executor executor) {
        this.cameraFactory = cameraFactory;
        this.repository = repository;
        this.executor = executor;
    }
}
