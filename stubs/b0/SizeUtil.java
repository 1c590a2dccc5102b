// Stand-in for CameraX's size helpers.
package b0;

import android.graphics.Rect;
import android.util.Rational;

public final class SizeUtil {
    private SizeUtil() {
    }

    /** The aspect ratio of a rectangle. */
    public static Rational aspectRatio(Rect rect) {
        return new Rational(rect.width(), rect.height());
    }
}
