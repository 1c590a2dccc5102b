/*
 * Tests ZoomTask run through BaseFutureTask. The task asks a ZoomController for a clamped ratio,
 * applies it to the preview's camera and completes the owning future with it. Every controller
 * shares previewController, so whether a camera is bound is read when the task runs, not when the
 * controller is built. The file also covers AutoZoomAdjuster's error path and LazyLogger's
 * caching.
 */
package app.clash.support;

import static org.junit.Assert.*;

import java.util.logging.Logger;

import camera.CameraBinding;
import control.DefaultZoomControl;
import device.BoundCamera;
import holder.Holder;
import preview.CameraPreview;
import preview.PreviewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncFutureTaskTest {
    /**
     * zoom records the last ratio applied. previewController has no camera until a test assigns
     * one.
     */
    private final DefaultZoomControl zoom = new DefaultZoomControl();
    private final PreviewController previewController = new PreviewController();

    private ZoomController controller(float maxZoomRatio) {
        CameraPreview preview = new CameraPreview(previewController);
        return new ZoomController(new Holder(new CameraBinding(new Holder(preview))), maxZoomRatio);
    }

    @Test
    public void appliesTheClampedRatioAndCompletesTheOwner() throws Exception {
        previewController.camera = new BoundCamera(zoom);
        // A request of 8.0 against a maximum of 4.0 is clamped to 4.0.
        BaseFutureTask owner = new BaseFutureTask(new ZoomTask(controller(4.0f), 8.0f));
        assertTrue(owner.task.toString().startsWith("running=[NOT STARTED YET]"));
        owner.run();
        assertEquals(4.0f, (Float) owner.get(), 0f);
        assertEquals(4.0f, zoom.zoomRatio, 0f);
        assertTrue(owner.task.toString().startsWith("running=[DONE]"));

        BaseFutureTask low = new BaseFutureTask(new ZoomTask(controller(0f), 0.5f));
        low.run();
        // With a maximum of 0 and a request of 0.5, the result is 1.0.
        assertEquals(1.0f, (Float) low.get(), 0f);
    }

    @Test
    public void reportsZeroWithoutACameraAndSkipsADoneOwner() throws Exception {
        BaseFutureTask owner = new BaseFutureTask(new ZoomTask(controller(0f), 2.0f));
        owner.run();
        // No camera is bound yet, so the future completes with 0.0.
        assertEquals(0.0f, (Float) owner.get(), 0f);

        previewController.camera = new BoundCamera(zoom);
        BaseFutureTask cancelled = new BaseFutureTask(new ZoomTask(controller(0f), 2.0f));
        assertTrue(cancelled.cancel(false));
        cancelled.run();
        // The cancelled owner does not run its task, so the ratio stays at the control's starting
        // 1.0.
        assertEquals(1.0f, zoom.zoomRatio, 0f);
    }

    @Test
    public void zoomErrorReleasesTheZoomingFlag() {
        AutoZoomTask task = new AutoZoomTask();
        task.zooming.set(true);
        // The flag was set beforehand so the test can see that the error handler clears it.
        new AutoZoomAdjuster(task, null, 1.0f, null, 2.5f).onZoomError(new IllegalStateException("busy"));
        assertFalse(task.zooming.get());
    }

    @Test
    public void lazyLoggerCreatesOneLoggerPerClassName() {
        LazyLogger lazy = new LazyLogger(AsyncFutureTaskTest.class);
        Logger logger = lazy.getLogger();
        assertEquals(AsyncFutureTaskTest.class.getName(), logger.getName());
        // The second call returns the same instance instead of creating another.
        assertTrue(logger == lazy.getLogger());
    }
}
