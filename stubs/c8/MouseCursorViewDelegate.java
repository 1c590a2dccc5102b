// Stand-in for Flutter's MouseCursorPlugin.MouseCursorViewDelegate: the view whose pointer icon the cursor channel sets.
package c8;

import android.view.PointerIcon;

public interface MouseCursorViewDelegate {
    void setPointerIcon(PointerIcon icon);
}
