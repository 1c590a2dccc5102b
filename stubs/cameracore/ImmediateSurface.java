// Stand-in for CameraX's ImmediateSurface: a deferrable surface that already has its Surface.
package cameracore;

import android.util.Size;
import android.view.Surface;

import a0.c1_2;

public final class ImmediateSurface extends c1_2 {
    public ImmediateSurface(Surface surface, Size size, int format) {
        super(surface, size, format);
    }
}
