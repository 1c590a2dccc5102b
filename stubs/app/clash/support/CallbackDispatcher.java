// Stand-in for CameraX's FlashAvailabilityChecker: reads FLASH_INFO_AVAILABLE through a characteristics provider.
package app.clash.support;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Log;

import app.reflect.MultiCallback;

public final class CallbackDispatcher {
    private CallbackDispatcher() {
    }

    public static boolean dispatch(MultiCallback provider) {
        // No BufferUnderflowException from this read is caught here. CameraX's checker handles
        // that failure for the devices it knows about.
        Boolean available = (Boolean) provider.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (available == null) {
            Log.w("FlashAvailability", "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available.");
            return false;
        }
        return available;
    }
}
