// Stand-in for CameraX's CameraRepository: the cameras by id and those being released.
package app.adapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.futures.Completer;

public final class CameraStore {
    public final Object lock = new Object();
    public ListenableFuture<?> deinitFuture;
    public Completer deinitCompleter;
    public final Map<String, CameraInstance> cameras = new LinkedHashMap<>();
    public final Set<CameraInstance> releasingCameras = new HashSet<>();
}
