// Stand-in for CameraX camera2's ZoomControl.ZoomImpl.
package camera2;

import android.graphics.Rect;
import android.hardware.camera2.TotalCaptureResult;

import app.futures.Completer;
import requestoptions.RequestOptionsBuilder;

public interface ZoomImpl {
    float getMinZoom();

    float getMaxZoom();

    void addRequestOption(RequestOptionsBuilder builder);

    void resetZoom();

    void setZoomRatio(float ratio, Completer completer);

    void onCaptureResult(TotalCaptureResult totalCaptureResult);

    Rect getCropSensorRegion();
}
