// Stand-in for AppCompat's shrunk AppCompatTextView: a TextView whose emoji handling goes through its helper.
package g;

import android.content.Context;
import android.widget.TextView;

public class n_2 extends TextView {
    public n_2(Context context) {
        super(context);
    }
}
