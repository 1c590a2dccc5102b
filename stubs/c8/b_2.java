// Stand-in for Flutter's MouseCursorPlugin.MouseCursorViewDelegate: the view whose pointer icon the cursor channel sets.
package c8;

import android.view.PointerIcon;

public interface b_2 {
    void setPointerIcon(PointerIcon icon);
}
