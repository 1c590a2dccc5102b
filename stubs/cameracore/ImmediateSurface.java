// Stand-in for CameraX's ImmediateSurface: a deferrable surface that already has its Surface.
package cameracore;

import android.util.Size;
import android.view.Surface;

import a0.DeferrableSurface;

public final class ImmediateSurface extends DeferrableSurface {
    public ImmediateSurface(Surface surface, Size size, int format) {
        super(surface, size, format);
    }
}
