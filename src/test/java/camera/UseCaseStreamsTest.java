/*
 * Exercises use-case bookkeeping and stream selection against a fake camera with id 0, a 4000 by
 * 3000 active array and three output sizes. One test reads attach state kept in a map of
 * UseCaseAttachInfo. Another asks for stream specs for a new capture use case next to an attached
 * preview. A third follows surface outputs into a processor until it is released. The last
 * resolves feature groups against the groups the camera reports.
 */
package camera;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;
import android.util.Size;


import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import a0.StreamSpec;
import a0.CameraConfig;
import a0.UseCaseAttachInfo;
import app.adapter.CameraInfoAdapter;
import app.adapter.UseCaseConfigImpl;
import app.adapter.SessionConfig;
import app.capture.UseCaseType;
import app.core.ResourceHolder;
import app.feature.Feature;
import app.platform.PlatformChannelHandler;
import app.request.FeatureGroupRequest;
import app.resolution.ResolvedFeatures;
import app.resolution.UnresolvedFeatures;
import app.types.FeatureType;
import app.usecase.PreviewUseCase;
import app.usecase.SharedCounter;
import app.usecase.UseCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C3: use-case state and stream specs (ResourceHolder kinds 1, 16, 18) and feature-group resolution. */
@RunWith(RobolectricTestRunner.class)
public class UseCaseStreamsTest {
    private static final Size FULL = new Size(4000, 3000);

    /**
     * Builds a use-case config from an image format and a capture type stored under CAPTURE_TYPE.
     */
    private static UseCaseConfigImpl config(int format, UseCaseType type) {
        return new UseCaseConfigImpl(format, Map.of(UseCaseConfigImpl.CAPTURE_TYPE, type));
    }

    /**
     * Every fake camera lists 640x480, 4000x3000 and 1920x1080 as sizes; only the feature groups
     * vary.
     */
    private static CameraInfoAdapter camera(List<Set<?>> featureGroups) {
        return new CameraInfoAdapter("0", new Rect(0, 0, 4000, 3000),
            List.of(new Size(640, 480), FULL, new Size(1920, 1080)), featureGroups);
    }

    @Test
    public void attachStateKeepsFlagsAndListsAttachedAndActiveUseCases() {
        ResourceHolder state = new ResourceHolder("0");
        // The attach info map is reached through the holder's secondary field and filled directly,
        // so the test controls each use case's attached and active flags.
        Map<String, UseCaseAttachInfo> infos = (Map<String, UseCaseAttachInfo>) state.secondary;
        SessionConfig preview = new SessionConfig(List.of("previewSurface"));
        UseCaseAttachInfo attached = new UseCaseAttachInfo(preview, null, null, List.of());
        attached.attached = true;
        attached.active = true;
        infos.put("preview", attached);
        infos.put("capture", new UseCaseAttachInfo(new SessionConfig(List.of("jpegSurface")), null, null, List.of()));

        SessionConfig updated = new SessionConfig(List.of("newSurface"));
        // Updating preview swaps in a new session config but leaves its attached and active flags
        // set, so it still counts. Capture was never marked attached, so neither active list
        // includes it.
        state.updateUseCaseState("preview", updated, null, null, List.of());
        assertTrue(state.isUseCaseAttached("preview"));
        assertFalse(state.isUseCaseAttached("capture"));
        assertEquals(List.of(updated), state.getActiveAndAttachedBuilder().configs);
        assertEquals(List.of(updated), new ArrayList<>(state.getActiveSurfaces()));
    }

    @Test
    public void suggestsStreamSpecsForNewAndAttachedUseCases() {
        n.Camera2UseCaseConfigFactory defaults = new n.Camera2UseCaseConfigFactory();
        ResourceHolder calculator = new ResourceHolder(defaults);
        n.Camera2DeviceSurfaceManager surfaces = new n.Camera2DeviceSurfaceManager();
        // With AE target FPS ranges of 15-30 and 30-60, the reported maximum frame rate is 60, the
        // highest upper bound.
        surfaces.cameraSupportedSurfaceCombinationMap.put("0", new n.SupportedSurfaceCombination(CameraFixtures.characteristics(Map.of(
            CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000),
            CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[] {new Range<>(15, 30), new Range<>(30, 60)}))));
        calculator.secondary = surfaces;

        UseCase preview = new PreviewUseCase(config(34, UseCaseType.PREVIEW));
        // The preview already has an attached 1920x1080 spec and keeps that size, while the new
        // capture use case is given the full 4000x3000 size.
        preview.attachedStreamSpec = new StreamSpec(new Size(1920, 1080), 1L, StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED, null);
        UseCase capture = new SharedCounter(config(256, UseCaseType.IMAGE_CAPTURE));
        ArrayList<Object> newUseCases = new ArrayList<>(List.of(capture));
        ArrayList<Object> attached = new ArrayList<>(List.of(preview));

        e0.StreamSpecQueryResult result = calculator.buildSessionConfig(0, camera(List.of()), newUseCases, attached, new CameraConfig(), StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED, false);
        assertEquals(60, result.maxSupportedFrameRate);
        assertEquals(FULL, ((StreamSpec) result.streamSpecs.get(capture)).resolution);
        assertEquals(new Size(1920, 1080), ((StreamSpec) result.streamSpecs.get(preview)).resolution);
    }

    @Test
    public void surfaceOutputsGoToTheProcessorUntilItIsReleased() {
        i0.DefaultSurfaceProcessor processor = new i0.DefaultSurfaceProcessor();
        ResourceHolder callback = new ResourceHolder(new a7.h_2(processor), new i0.SurfaceEdge(1), 18);
        i0.SurfaceOutput first = new i0.SurfaceOutput(null);
        callback.a(first);
        assertEquals(List.of(first), processor.outputs);
        // Once the processor's isReleased flag is set, a later output is closed instead of joining
        // the list, which stays at one entry.
        processor.isReleased.set(true);
        i0.SurfaceOutput late = new i0.SurfaceOutput(null);
        callback.a(late);
        assertTrue(late.closed);
        assertEquals(1, processor.outputs.size());
    }

    @Test
    public void featureGroupKeepsEarlierCandidatesTheCameraSupports() {
        Feature jpeg = new Feature(FeatureType.IMAGE_FORMAT, "JPEG");
        Feature hdr = new Feature(FeatureType.DYNAMIC_RANGE, "HLG10");
        Feature fps = new Feature(FeatureType.FPS_RANGE, "60");
        List<UseCase> useCases = List.of(new PreviewUseCase(config(34, UseCaseType.PREVIEW)),
            new SharedCounter(config(256, UseCaseType.IMAGE_CAPTURE)));
        // The request demands JPEG; HLG10 and 60 fps are offered as optional candidates in that
        // order.
        FeatureGroupRequest request = new FeatureGroupRequest(Set.of(jpeg), useCases);

        PlatformChannelHandler resolver = new PlatformChannelHandler(camera(List.of(Set.of(jpeg, hdr), Set.of(jpeg, fps))), 0);
        // The camera supports JPEG with HLG10 and JPEG with 60 fps, but no group has all three. So
        // the earlier candidate, HLG10, is kept and 60 fps is left out.
        ResolvedFeatures resolved = (ResolvedFeatures) resolver.resolveFeatureGroup(request, new ArrayList<>(List.of(hdr, fps)), 0, new ArrayList<>());
        assertEquals(new LinkedHashSet<>(List.of(jpeg, hdr)), resolved.featureSet.features);

        PlatformChannelHandler unsupported = new PlatformChannelHandler(camera(List.of()), 0);
        // A camera with no feature groups cannot satisfy the request, so the shared
        // UnresolvedFeatures instance comes back.
        assertSame(UnresolvedFeatures.INSTANCE, unsupported.resolveFeatureGroup(request, new ArrayList<>(List.of(hdr)), 0, new ArrayList<>()));
    }
}
