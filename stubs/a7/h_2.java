// Stand-in for an R8-merged CameraX class: SupportedOutputSizesSorter (camera info) and SurfaceProcessorNode (processor in surfaceProcessor).
package a7;

import android.util.Rational;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CameraInfoAdapter;
import app.adapter.UseCaseConfigImpl;

public final class h_2 {
    public Object surfaceProcessor;
    private CameraInfoAdapter cameraInfo;
    private Rational sensorAspectRatio;

    /** SurfaceProcessorNode over the given processor. */
    public h_2(Object processor) {
        this.surfaceProcessor = processor;
    }

    /** SupportedOutputSizesSorter for the camera; the aspect ratio is null when the sensor rect is unknown. */
    public h_2(CameraInfoAdapter cameraInfo, Rational sensorAspectRatio) {
        this.cameraInfo = cameraInfo;
        this.sensorAspectRatio = sensorAspectRatio;
    }

    /** Sizes of the sensor's aspect ratio first, each group largest first. */
    public List<Size> getSortedSupportedOutputSizes(UseCaseConfigImpl config) {
        List<Size> sizes = new ArrayList<>(cameraInfo.supportedSizes);
        sizes.sort((x, y) -> {
            boolean xMatches = matches(x);
            if (xMatches != matches(y)) {
                return xMatches ? -1 : 1;
            }
            return Long.compare((long) y.getWidth() * y.getHeight(), (long) x.getWidth() * x.getHeight());
        });
        return sizes;
    }

    private boolean matches(Size size) {
        return sensorAspectRatio != null
                && (long) size.getWidth() * sensorAspectRatio.getDenominator()
                == (long) size.getHeight() * sensorAspectRatio.getNumerator();
    }
}
