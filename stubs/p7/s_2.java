// Stand-in for Flutter's FlutterView: the Android view that shows the Flutter UI and takes the mouse cursor.
package p7;

import android.content.Context;
import android.view.View;

public class s_2 extends View implements c8.b_2 {
    public s_2(Context context) {
        super(context);
    }
}
