// Stand-in for Flutter's FlutterView: the Android view that shows the Flutter UI and takes the mouse cursor.
package p7;

import android.content.Context;
import android.view.View;

public class FlutterView extends View implements c8.MouseCursorViewDelegate {
    public FlutterView(Context context) {
        super(context);
    }
}
