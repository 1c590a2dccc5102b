// Stand-in for AppCompat's shrunk AppCompatTextView: a TextView whose emoji handling goes through its helper.
package g;

import android.content.Context;
import android.widget.TextView;

public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context) {
        super(context);
    }
}
