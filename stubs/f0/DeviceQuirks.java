// Stand-in for CameraX core's DeviceQuirks: the quirks of this device (none on a plain host).
package f0;

import java.util.ArrayList;

import app.adapter.DelegatingAdapter;

public final class DeviceQuirks {
    public static DelegatingAdapter QUIRKS = new DelegatingAdapter(new ArrayList<>());

    private DeviceQuirks() {
    }
}
