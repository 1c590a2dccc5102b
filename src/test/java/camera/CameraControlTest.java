/*
 * Tests camera control callbacks driven on a direct executor. DispatchRunnable kinds 1 and 2
 * change a camera's active-resuming mode and a control's active state. MultiCallback kind 12 feeds
 * a ZSL buffer, and other MultiCallback kinds resolve futures made by TaskExecutor.executeTask.
 * Each task runs on the calling thread, so its effects can be checked as soon as run or
 * executeTask returns.
 */
package camera;

import static org.junit.Assert.*;


import androidx.camera.core.impl.CameraFactory;

import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.adapter.CameraStore;
import app.adapter.OperationCanceledException;
import app.camera.CameraHost;
import app.capture.AvailabilityMonitor;
import app.capture.CaptureSession;
import app.capture.ViewEntry;
import app.clash.support.TaskExecutor;
import app.futures.SafeFuture;
import app.reflect.MultiCallback;
import filepicker.DispatchRunnable;
import io.flutter.plugin.editing.j_2;
import n.Camera2CameraImpl;
import n.Camera2CameraControlImpl;
import n.InternalState;
import u.ImageProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C3: DispatchRunnable 1 and 2, MultiCallback's ZSL listener and future resolvers. */
@RunWith(RobolectricTestRunner.class)
public class CameraControlTest {
    /**
     * Runs each task on the calling thread, so no waiting or looper idling is needed.
     */
    private static final Executor DIRECT = Runnable::run;

    @Test
    public void activeResumingOpensOnlyAPendingCamera() {
        Camera2CameraImpl camera = new Camera2CameraImpl();
        camera.state = InternalState.PENDING_OPEN;
        // Turning the mode on also opens a camera that was PENDING_OPEN, moving it to OPENING.
        new DispatchRunnable(camera, true, 1).run();
        assertTrue(camera.isActiveResumingMode);
        assertEquals(InternalState.OPENING, camera.state);

        Camera2CameraImpl opened = new Camera2CameraImpl();
        opened.state = InternalState.OPENED;
        // An OPENED camera keeps its state when the mode is switched on; passing false only clears
        // the flag.
        new DispatchRunnable(opened, true, 1).run();
        assertEquals(InternalState.OPENED, opened.state);
        new DispatchRunnable(opened, false, 1).run();
        assertFalse(opened.isActiveResumingMode);
    }

    @Test
    public void activatingAppliesThePendingUpdateAndDeactivatingFailsThePendingCompleter() throws Exception {
        t.Camera2CameraControl control = new t.Camera2CameraControl(new Camera2CameraControlImpl(DIRECT), DIRECT);
        // Set before activation so the test can see activation apply it: one session update and
        // the flag cleared.
        control.pendingUpdate = true;
        // executeTask hands the completer to the lambda, which stores it on the control;
        // activation then completes it, and the future yields null.
        SafeFuture pending = TaskExecutor.executeTask(completer -> {
            control.completer = completer;
            return "pending";
        });
        new DispatchRunnable(control, true, 2).run();
        assertTrue(control.isActive);
        assertFalse(control.pendingUpdate);
        assertEquals(1, control.camera2CameraControlImpl.sessionUpdates);
        assertNull(pending.get());

        SafeFuture failing = TaskExecutor.executeTask(completer -> {
            control.completer = completer;
            return "pending";
        });
        // Deactivation fails the stored completer with OperationCanceledException and clears the
        // field.
        new DispatchRunnable(control, false, 2).run();
        assertNull(control.completer);
        try {
            failing.get();
            throw new AssertionError("not failed");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof OperationCanceledException);
        }
    }

    @Test
    public void zslKeepsTheLatestThreeImages() {
        j_2 reader = new j_2(640, 480, 34, 2);
        ViewEntry zsl = new ViewEntry();
        MultiCallback listener = new MultiCallback(zsl, 12);
        List<ImageProxy> seen = new ArrayList<>();
        // Four frames go into a buffer that keeps three. After the fourth, the first image is
        // closed and evicted, and the newest image is last.
        for (long t = 1; t <= 4; t++) {
            reader.onFrame(t);
            listener.onImageAvailable(reader);
            seen.add(zsl.buffer.images.peekLast());
        }
        assertEquals(3, zsl.buffer.images.size());
        assertTrue(((j_2.Frame) seen.get(0)).closed);
        assertSame(seen.get(3), zsl.buffer.images.peekLast());
    }

    @Test
    public void resolversCompleteFromTheirExecutors() throws Exception {
        CaptureSession session = new CaptureSession(DIRECT);
        session.repeatingRequestAvailable = true;
        // Kind 9 resolves with the session's repeatingRequestAvailable flag, and kind 11 with the
        // string given to the monitor.
        assertEquals(true, TaskExecutor.executeTask(new MultiCallback(session, 9)).get());
        assertEquals("OPEN", TaskExecutor.executeTask(new MultiCallback(new AvailabilityMonitor(DIRECT, "OPEN"), 11)).get());
    }

    @Test
    public void shutdownWaitsForEveryCameraToRelease() throws Exception {
        boolean[] factoryShutDown = new boolean[1];
        // Records whether the factory was shut down, as a one-element array the lambda can write
        // to.
        CameraFactory factory = () -> factoryShutDown[0] = true;
        CameraStore repository = new CameraStore();
        SettableFuture<Object> released = SettableFuture.create();
        // The camera entry hands back this release future, which the test completes by hand.
        repository.cameras.put("0", () -> released);
        SafeFuture shutdown = TaskExecutor.executeTask(new MultiCallback(new CameraHost(factory, repository, DIRECT), 0));
        assertTrue(factoryShutDown[0]);
        // The factory shuts down at once, but the shutdown future stays pending until each
        // camera's release future completes.
        assertFalse(shutdown.isDone());
        released.set(null);
        assertNull(shutdown.get());
    }
}
