// Stand-in for emoji2's EmojiEditTextHelper: installs the emoji text watcher on an EditText.
package i2;

import android.widget.EditText;

public final class a_2 {
    public final EditText U;
    /** The watcher added to U. */
    public final q1.i_2 V;

    public a_2(EditText editText) {
        this.U = editText;
        this.V = new q1.i_2(editText);
        editText.addTextChangedListener(V);
    }
}
