/*
 * Tests the capture node that StorageHelper builds from a capture config, the camera kinds of
 * PlatformBridge, and CallableTask kind 1's stream use case check. captureNode builds the node for
 * a 640x480 input of format 35 from empty Robolectric characteristics. The node's second field is
 * its NodeState and its fourth is the node input. Frames reach the node through callbacks posted
 * to the main looper, so tests idle it before checking what arrived.
 */
package camera;

import static org.junit.Assert.*;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.util.Size;

import java.util.List;
import java.util.Map;

import a0.ConfigOption;
import app.adapter.SurfaceConfig;
import app.camera.ImageQueue;
import app.platform.PlatformBridge;
import app.retry.CallableTask;
import app.secure.StorageHelper;
import camera2.OptionUnpacker;
import cameracore.CaptureConfig;
import cameracore.MutableConfig;
import cameracore.UseCaseOptions;
import capture.CaptureNodeIn;
import io.flutter.plugin.editing.j_2;
import nodes.NodeState;
import u.SettableImageProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

/** C3: the capture node (StorageHelper kind 22 and close), PlatformBridge's camera kinds, CallableTask 1. */
@RunWith(RobolectricTestRunner.class)
public class CapturePipelineTest {
    private static final Size SIZE = new Size(640, 480);

    private static StorageHelper captureNode(Map<ConfigOption, Object> options, boolean virtualCamera) {
        java.util.HashMap<ConfigOption, Object> all = new java.util.HashMap<>(options);
        // Each node built here gets an option unpacker; this one leaves the builder unchanged.
        all.put(UseCaseOptions.OPTION_UNPACKER, (OptionUnpacker) (config, builder) -> { });
        return new StorageHelper(new CaptureConfig(all, 35), SIZE, ShadowCameraCharacteristics.newCameraCharacteristics(), virtualCamera);
    }

    /**
     * The state's first field wraps the reader, and this unwraps it for both the ImageQueue and
     * the virtual camera case.
     */
    private static Object reader(Object safeCloseReader) {
        return ((MutableConfig) safeCloseReader).reader;
    }

    @Test
    public void oneOutputFormatGetsOneReaderThatFeedsTheNodeAndClosesAfterItsSurface() {
        StorageHelper node = captureNode(Map.of(), false);
        NodeState state = (NodeState) node.second;
        CaptureNodeIn in = (CaptureNodeIn) node.fourth;
        ImageQueue primary = (ImageQueue) reader(state.first);
        // Without a buffer or output format the capture output is JPEG; the reader takes the input format.
        assertEquals(List.of(256), in.outputFormats);
        assertEquals(35, primary.getImageFormat());
        assertNotNull(in.surface);
        assertNull(in.secondarySurface);

        // After the main looper runs, the frame is in the node's image list and the reader's
        // pending count is back to zero.
        primary.reader.onFrame(7L);
        ShadowLooper.idleMainLooper();
        assertEquals(1, state.images.size());
        assertEquals(0, primary.pendingCount);

        // After close and a looper pass, frames are no longer delivered, so acquireNextImage
        // returns null.
        node.close();
        ShadowLooper.idleMainLooper();
        primary.reader.onFrame(8L);
        assertNull(primary.reader.acquireNextImage());
    }

    @Test
    public void virtualCameraImagesComeWithoutMetadataButKeepTheirTimestamp() {
        StorageHelper node = captureNode(Map.of(), true);
        NodeState state = (NodeState) node.second;
        PlatformBridge bridge = (PlatformBridge) reader(state.first);
        // A virtual camera gets a PlatformBridge of kind 22 around the frame source in place of an
        // ImageQueue.
        assertEquals(22, bridge.kind);

        ((j_2) bridge.delegate).onFrame(42L);
        ShadowLooper.idleMainLooper();
        SettableImageProxy image = (SettableImageProxy) state.images.get(0);
        // The timestamp given to onFrame is kept, and the width and height are the node's 640x480
        // size.
        assertEquals(42L, image.getImageInfo().getTimestamp());
        assertEquals(640, image.getWidth());
        assertEquals(480, image.getHeight());
    }

    @Test
    public void failedAnalysisClosesTheImage() {
        j_2 frames = new j_2(64, 48, 35, 2);
        frames.onFrame(1L);
        j_2.Frame frame = (j_2.Frame) frames.acquireNextImage();
        PlatformBridge callback = new PlatformBridge(frame, 11);
        // The frame is still open after a is called; only onFailure closes it.
        callback.a("ignored");
        assertFalse(frame.closed);
        callback.onFailure(new IllegalStateException("analysis failed"));
        assertTrue(frame.closed);
    }

    @Test
    public void dynamicRangesComeFromTheCharacteristics() {
        // Characteristics without dynamic range profiles give the shared compat instance.
        assertSame(p.DynamicRangesCompatBaseImpl.COMPAT_INSTANCE, PlatformBridge.fromCameraCharacteristics(CameraFixtures.characteristics(Map.of())));
        DynamicRangeProfiles profiles = new DynamicRangeProfiles(new long[] {DynamicRangeProfiles.HLG10, DynamicRangeProfiles.HLG10, 0});
        PlatformBridge ranges = PlatformBridge.fromCameraCharacteristics(CameraFixtures.characteristics(
            Map.of(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES, profiles)));
        // With profiles present, the result is kind 1 and wraps the very same profiles object.
        assertEquals(1, ranges.kind);
        assertSame(profiles, ((p.DynamicRangesCompatApi33Impl) ranges.delegate).profiles);
    }

    @Test
    public void streamUseCasesMustAllBeListedByTheCamera() {
        n.SupportedSurfaceCombination camera = new n.SupportedSurfaceCombination(CameraFixtures.characteristics(
            Map.of(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES, new long[] {0L, 1L})));
        SurfaceConfig preview = new SurfaceConfig(0, 1, new SurfaceConfig.StreamUseCase(1L));
        SurfaceConfig video = new SurfaceConfig(0, 1, new SurfaceConfig.StreamUseCase(3L));
        assertEquals(true, new CallableTask(camera, List.of(preview), 1).invoke());
        // Every requested use case must be in the camera's list. 1 is listed and 3 is not, so
        // adding the video config makes the check false.
        assertEquals(false, new CallableTask(camera, List.of(preview, video), 1).invoke());
        n.SupportedSurfaceCombination unlisted = new n.SupportedSurfaceCombination(CameraFixtures.characteristics(Map.of()));
        // With no list in the characteristics, the check is false even for an empty request list.
        assertEquals(false, new CallableTask(unlisted, List.of(), 1).invoke());
    }
}
