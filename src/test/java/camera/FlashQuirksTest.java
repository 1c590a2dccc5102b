/*
 * Tests how the flash helper reads device quirks from the process-wide QuirkRegistry.instance.
 * Each test swaps the registry for a list holding only the quirk it needs, and restoreDeviceQuirks
 * puts the original back afterwards. It also checks that withFlashOff copies a capture config with
 * the flash mode turned off, and that quirk lookup matches exact classes only.
 */
package camera;

import static org.junit.Assert.*;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.adapter.DelegatingAdapter;
import app.adapter.CaptureConfigBuilder;
import app.adapter.CaptureConfig;
import app.quirks.QuirkRegistry;
import camera.flash.FlashQuirkHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C2: flash and torch quirks (FlashQuirkHelper, DelegatingAdapter kind 2). */
@RunWith(RobolectricTestRunner.class)
public class FlashQuirksTest {
    private final DelegatingAdapter deviceQuirks = QuirkRegistry.instance;

    @After
    public void restoreDeviceQuirks() {
        QuirkRegistry.instance = deviceQuirks;
    }

    /**
     * Puts an empty request ahead of the one carrying values, so the helper has to look past the
     * first request to find a match.
     */
    private static ArrayList<Object> requests(Map<CaptureRequest.Key<?>, Object> values) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(CameraFixtures.request(Map.of()));
        list.add(CameraFixtures.request(values));
        return list;
    }

    @Test
    public void torchResetNeedsTheQuirkTheTorchAndATorchRequest() {
        ArrayList<Object> torch = requests(Map.of(CaptureRequest.FLASH_MODE, 2));
        // Under the registry as it stands before any swap, the torch check is false even with a
        // torch request present.
        assertFalse(new FlashQuirkHelper(3).hasTorchFlashMode(torch, true));

        QuirkRegistry.instance = new DelegatingAdapter(List.of(new TorchIsClosedAfterImageCapturingQuirk()));
        FlashQuirkHelper helper = new FlashQuirkHelper(3);
        assertTrue(helper.hasTorchFlashMode(torch, true));
        // With the quirk present, the result also needs the boolean flag set to true and
        // FLASH_MODE 2, which is FLASH_MODE_TORCH. FLASH_MODE 1, which is FLASH_MODE_SINGLE, gives
        // false.
        assertFalse(helper.hasTorchFlashMode(torch, false));
        assertFalse(helper.hasTorchFlashMode(requests(Map.of(CaptureRequest.FLASH_MODE, 1)), true));
    }

    @Test
    public void stillCaptureFlowChecksAeFlashModes() {
        QuirkRegistry.instance = new DelegatingAdapter(List.of(new StillCaptureFlashStopRepeatingQuirk()));
        FlashQuirkHelper helper = new FlashQuirkHelper(2);
        ArrayList<Object> autoFlash = new ArrayList<>();
        autoFlash.add(CameraFixtures.request(Map.of(CaptureRequest.CONTROL_AE_MODE, 1)));
        // The list holds CONTROL_AE_MODE_ON and CONTROL_AE_MODE_ON_ALWAYS_FLASH, and the check is
        // true only while the flag is true.
        autoFlash.add(CameraFixtures.request(Map.of(CaptureRequest.CONTROL_AE_MODE, 3)));
        assertTrue(helper.hasAeFlashMode(autoFlash, true));
        assertFalse(helper.hasAeFlashMode(autoFlash, false));
    }

    @Test
    public void withFlashOffKeepsTheRequestAndTurnsFlashOff() {
        CaptureConfigBuilder builder = new CaptureConfigBuilder();
        builder.templateType = 2;
        a0.DeferrableSurface surface = new a0.DeferrableSurface(null, null, 0);
        ((HashSet<Object>) builder.surfaces).add(surface);
        CaptureConfig original = builder.build();
        // The copy keeps template type 2 and the single surface, now exposed as a list, and sets
        // FLASH_MODE to 0, which is FLASH_MODE_OFF.
        CaptureConfig copy = FlashQuirkHelper.withFlashOff(original);
        assertEquals(2, copy.templateType);
        assertEquals(List.of(surface), copy.surfaces);
        assertEquals(0, copy.implementationOptions.retrieveOption(m.Camera2ImplConfig.createCaptureRequestOption(CaptureRequest.FLASH_MODE), null));
    }

    @Test
    public void quirkListsFindExactClassesOnly() {
        // The empty anonymous subclass gives the quirk a class of its own, distinct from
        // Preview3AThreadCrashQuirk.
        Preview3AThreadCrashQuirk quirk = new Preview3AThreadCrashQuirk() {
        };
        DelegatingAdapter with = new DelegatingAdapter(List.of(quirk));
        // findByExactType does not accept a subclass.
        assertNull(with.findByExactType(Preview3AThreadCrashQuirk.class));
        assertSame(quirk, with.findByExactType(quirk.getClass()));
    }
}
