/*
 * Tests the crop-region zoom on a camera whose active array is 4000 by 3000 and whose reported
 * maximum digital zoom is 0.5. setZoom starts each zoom through TaskExecutor. The returned future
 * stays pending until a capture result carrying the matching crop arrives. It fails when another
 * ratio or a reset supersedes it, and causeOf unwraps such failures so their messages can be
 * compared.
 */
package camera;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import java.util.Map;
import java.util.concurrent.ExecutionException;

import app.adapter.OperationCanceledException;
import app.clash.support.TaskExecutor;
import app.futures.SafeFuture;
import app.secure.StorageHelper;
import requestoptions.RequestOptionsBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C1: StorageHelper kind 15, the crop-region zoom. */
@RunWith(RobolectricTestRunner.class)
public class CropRegionZoomTest {
    /**
     * JUnit builds a new test instance for each test method, so this helper is fresh every time
     * and zoom state never carries between tests.
     */
    private final StorageHelper zoom = new StorageHelper(CameraFixtures.characteristics(Map.of(
        CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000),
        CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 0.5f)));

    private SafeFuture setZoom(float ratio) {
        return TaskExecutor.executeTask(completer -> {
            zoom.setZoomRatio(ratio, completer);
            return null;
        });
    }

    @Test
    public void cropsTheCentreAndCompletesWhenAResultCarriesTheCrop() throws Exception {
        SafeFuture future = setZoom(2.0f);
        // Ratio 2 halves each side and centres the crop. The width is 4000/2 = 2000, starting at
        // (4000-2000)/2 = 1000. The height is 3000/2 = 1500, starting at 750. That gives
        // 1000..3000 by 750..2250.
        Rect expected = new Rect(1000, 750, 3000, 2250);
        assertEquals(expected, zoom.getCropSensorRegion());
        RequestOptionsBuilder options = new RequestOptionsBuilder();
        // The same crop must reach the request options, so requests built after setZoom carry it
        // to the camera.
        zoom.addRequestOption(options);
        assertEquals(expected, options.options.get(CaptureRequest.SCALER_CROP_REGION));
        // A result of an earlier request does not complete the zoom; the matching one does.
        zoom.onCaptureResult(CameraFixtures.resultOf(CameraFixtures.request(Map.of(CaptureRequest.SCALER_CROP_REGION, new Rect(0, 0, 4000, 3000)))));
        assertFalse(future.isDone());
        zoom.onCaptureResult(CameraFixtures.resultOf(CameraFixtures.request(Map.of(CaptureRequest.SCALER_CROP_REGION, expected))));
        assertTrue(future.isDone());
        // A completed zoom yields null as its value.
        assertEquals(null, future.get());
        // A maximum below 1 reads as 1.
        assertEquals(1.0f, zoom.getMaxZoom(), 0f);
    }

    @Test
    public void aNewRatioOrAResetFailsThePendingZoom() {
        SafeFuture first = setZoom(2.0f);
        SafeFuture second = setZoom(4.0f);
        // The first zoom fails as soon as a second ratio is set. The reset then fails the second
        // zoom and returns the crop to the full active array.
        assertEquals("There is a new zoomRatio being set", causeOf(first).getMessage());
        zoom.resetZoom();
        assertEquals("Camera is not active.", causeOf(second).getMessage());
        assertEquals(new Rect(0, 0, 4000, 3000), zoom.getCropSensorRegion());
    }

    /**
     * Fails the test unless the future ended with an OperationCanceledException, and returns that
     * cause so its message can be checked.
     */
    private static Throwable causeOf(SafeFuture future) {
        try {
            future.get();
            throw new AssertionError("not failed");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof OperationCanceledException);
            return e.getCause();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
