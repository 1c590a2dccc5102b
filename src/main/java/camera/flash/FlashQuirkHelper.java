/*
 * Caches at construction whether one device quirk is present. That flag decides whether a batch of
 * capture requests needs handling for torch or auto-exposure flash. A static helper copies a
 * capture config and forces its flash mode off. Each check method returns false whenever the flag
 * or its boolean argument is false.
 */
package camera.flash;

import a0.DeferrableSurface;
import app.adapter.DelegatingAdapter;
import app.adapter.MutableOptionsBundle;
import app.adapter.CaptureConfigBuilder;
import app.adapter.CaptureConfig;
import app.adapter.OptionsBundle;
import app.quirks.QuirkRegistry;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

// Records whether a device quirk is present and checks capture requests against it.
public final class FlashQuirkHelper {
    public final boolean quirkActive;

    // The variant selects which quirk is looked up.
    public FlashQuirkHelper(int variant) {
        switch (variant) {
            case 2:
                quirkActive = QuirkRegistry.instance.findByExactType(StillCaptureFlashStopRepeatingQuirk.class) != null;
                return;
            case 3:
                quirkActive = QuirkRegistry.instance.findByExactType(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                return;
            // Any variant other than 2 or 3 looks up the surface order quirk in a separate device
            // quirk list.
            default:
                quirkActive = f0.DeviceQuirks.QUIRKS.findByExactType(SurfaceOrderQuirk.class) != null;
                return;
        }
    }

    /**
     * This constructor checks a quirk set handed in by the caller, not a global registry.
     */
    public FlashQuirkHelper(DelegatingAdapter quirks) {
        quirkActive = quirks.containsType(Preview3AThreadCrashQuirk.class);
    }

    public static CaptureConfig withFlashOff(CaptureConfig request) {
        // Builds a new config from the request's template, surfaces and options instead of editing
        // the request itself.
        CaptureConfigBuilder updated = new CaptureConfigBuilder();
        updated.templateType = request.templateType;
        for (Object surface : Collections.unmodifiableList(request.surfaces)) {
            ((HashSet) updated.surfaces).add((DeferrableSurface) surface);
        }
        updated.addImplementationOptions(request.implementationOptions);
        MutableOptionsBundle options = MutableOptionsBundle.create();
        // Zero is the camera2 FLASH_MODE_OFF value.
        Integer off = 0;
        options.insertOption(m.Camera2ImplConfig.createCaptureRequestOption(CaptureRequest.FLASH_MODE), off);
        updated.addImplementationOptions(new m.Camera2ImplConfig(OptionsBundle.from(options), 10));
        return updated.build();
    }

    public boolean hasTorchFlashMode(ArrayList captureRequests, boolean torch) {
        if (!this.quirkActive || !torch) {
            return false;
        }
        Iterator requests = captureRequests.iterator();
        while (requests.hasNext()) {
            Object o = requests.next();
            Integer flash = ((CaptureRequest) o).get(CaptureRequest.FLASH_MODE);
            // Flash mode 2 is camera2 FLASH_MODE_TORCH. A request with no flash mode is skipped,
            // not treated as a match.
            if (flash != null && flash == 2) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAeFlashMode(ArrayList captureRequests, boolean convergence) {
        if (!this.quirkActive || !convergence) {
            return false;
        }
        Iterator requests = captureRequests.iterator();
        while (requests.hasNext()) {
            Object o = requests.next();
            // AE modes 2 and 3 are camera2 auto-flash and always-flash. Each request must carry an
            // AE mode, since intValue is called on the result directly.
            int aeMode = ((CaptureRequest) o).get(CaptureRequest.CONTROL_AE_MODE).intValue();
            if (aeMode == 2 || aeMode == 3) {
                return true;
            }
        }
        return false;
    }
}
