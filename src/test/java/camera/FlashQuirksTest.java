package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.adapter.DelegatingAdapter;
import app.adapter.v0_2;
import app.adapter.w0_2;
import app.quirks.QuirkRegistry;
import app.reflect.MultiCallback;
import camera.flash.FlashQuirkHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C2: flash and torch quirks (FlashQuirkHelper, DelegatingAdapter kind 2, MultiCallback tag 10). */
@RunWith(RobolectricTestRunner.class)
public class FlashQuirksTest {
    private final DelegatingAdapter deviceQuirks = QuirkRegistry.instance;

    @After
    public void restoreDeviceQuirks() {
        QuirkRegistry.instance = deviceQuirks;
    }

    private static ArrayList<Object> requests(Map<CaptureRequest.Key<?>, Object> values) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(CameraFixtures.request(Map.of()));
        list.add(CameraFixtures.request(values));
        return list;
    }

    @Test
    public void torchResetNeedsTheQuirkTheTorchAndATorchRequest() {
        ArrayList<Object> torch = requests(Map.of(CaptureRequest.FLASH_MODE, 2));
        assertFalse(new FlashQuirkHelper(3).hasTorchFlashMode(torch, true));

        QuirkRegistry.instance = new DelegatingAdapter(List.of(new TorchIsClosedAfterImageCapturingQuirk()));
        FlashQuirkHelper helper = new FlashQuirkHelper(3);
        assertTrue(helper.hasTorchFlashMode(torch, true));
        assertFalse(helper.hasTorchFlashMode(torch, false));
        assertFalse(helper.hasTorchFlashMode(requests(Map.of(CaptureRequest.FLASH_MODE, 1)), true));
    }

    @Test
    public void stillCaptureFlowChecksAeFlashModes() {
        QuirkRegistry.instance = new DelegatingAdapter(List.of(new StillCaptureFlashStopRepeatingQuirk()));
        FlashQuirkHelper helper = new FlashQuirkHelper(2);
        ArrayList<Object> autoFlash = new ArrayList<>();
        autoFlash.add(CameraFixtures.request(Map.of(CaptureRequest.CONTROL_AE_MODE, 1)));
        autoFlash.add(CameraFixtures.request(Map.of(CaptureRequest.CONTROL_AE_MODE, 3)));
        assertTrue(helper.hasAeFlashMode(autoFlash, true));
        assertFalse(helper.hasAeFlashMode(autoFlash, false));
        ArrayList<Object> noAeMode = requests(Map.of());
        // A request without CONTROL_AE_MODE throws, as the comment in hasAeFlashMode says.
        try {
            helper.hasAeFlashMode(noAeMode, true);
            throw new AssertionError("expected NullPointerException");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void withFlashOffKeepsTheRequestAndTurnsFlashOff() {
        v0_2 builder = new v0_2();
        builder.T = 2;
        a0.c1_2 surface = new a0.c1_2(null, null, 0);
        ((HashSet<Object>) builder.V).add(surface);
        w0_2 original = builder.d();
        w0_2 copy = FlashQuirkHelper.withFlashOff(original);
        assertEquals(2, copy.c);
        assertEquals(List.of(surface), copy.a);
        assertEquals(0, copy.b.retrieveOption(m.b_2.Z(CaptureRequest.FLASH_MODE), null));
    }

    @Test
    public void quirkListsFindExactClassesAndAssignableTypes() {
        DelegatingAdapter without = new DelegatingAdapter(List.of(new StillCaptureFlashStopRepeatingQuirk()));
        assertFalse(new FlashQuirkHelper(without).quirkActive);
        Preview3AThreadCrashQuirk quirk = new Preview3AThreadCrashQuirk() {
        };
        DelegatingAdapter with = new DelegatingAdapter(List.of(quirk));
        assertTrue(new FlashQuirkHelper(with).quirkActive);
        // containsType accepts a subclass; findByExactType does not.
        assertNull(with.findByExactType(Preview3AThreadCrashQuirk.class));
        assertSame(quirk, with.findByExactType(quirk.getClass()));
    }

    @Test
    public void characteristicsProviderReadsFlashAvailability() {
        MultiCallback provider = new MultiCallback(CameraFixtures.characteristics(Map.of(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)), 10);
        assertEquals(true, provider.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
        assertNull(provider.get(CameraCharacteristics.LENS_FACING));
    }
}
