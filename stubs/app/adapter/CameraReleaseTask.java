// Stand-in for CameraX CameraRepository's release listener: the last released camera completes the deinit.
package app.adapter;

import app.futures.Completer;

public final class CameraReleaseTask implements Runnable {
    private final CameraStore repository;
    private final CameraInstance camera;

    public CameraReleaseTask(CameraStore repository, CameraInstance camera) {
        this.repository = repository;
        this.camera = camera;
    }

    @Override
    public void run() {
        synchronized (repository.lock) {
            repository.releasingCameras.remove(camera);
            if (repository.releasingCameras.isEmpty()) {
                Completer completer = repository.deinitCompleter;
                repository.deinitCompleter = null;
                repository.deinitFuture = null;
                if (completer != null) {
                    completer.set(null);
                }
            }
        }
    }
}
