// Stand-in for CameraX's EmptyCameraCaptureResult: no capture metadata, only a tag bundle and a timestamp.
package m0;

import app.adapter.TagBundle;

public final class EmptyCameraCaptureResult {
    public final Object result;
    public final TagBundle tagBundle;
    public final long timestamp;

    public EmptyCameraCaptureResult(Object result, TagBundle tagBundle, long timestamp) {
        this.result = result;
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
    }
}
