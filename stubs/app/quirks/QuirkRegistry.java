// Stand-in for CameraX camera2's DeviceQuirks: the quirks of this device (none on a plain host).
package app.quirks;

import java.util.ArrayList;

import app.adapter.DelegatingAdapter;

public final class QuirkRegistry {
    /**
     * Always empty here; CameraX's DeviceQuirks holds the quirks that match this device.
     */
    public static DelegatingAdapter instance = new DelegatingAdapter(new ArrayList<>());

    private QuirkRegistry() {
    }
}
