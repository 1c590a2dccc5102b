// Stand-in for CameraX's EmptyCameraCaptureResult: no capture metadata, only a tag bundle and a timestamp.
package m0;

import app.adapter.w2_2;

public final class k {
    public final Object result;
    public final w2_2 tagBundle;
    public final long timestamp;

    public k(Object result, w2_2 tagBundle, long timestamp) {
        this.result = result;
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
    }
}
