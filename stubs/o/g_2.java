// Stand-in for AppCompat's AppCompatEmojiEditTextHelper: the emoji helper of one AppCompat EditText.
package o;

import android.widget.EditText;

public final class g_2 {
    public final i2.a_2 U;

    public g_2(EditText view) {
        this.U = new i2.a_2(view);
    }
}
