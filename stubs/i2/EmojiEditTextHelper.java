// Stand-in for emoji2's EmojiEditTextHelper: installs the emoji text watcher on an EditText.
package i2;

import android.widget.EditText;

public final class EmojiEditTextHelper {
    public final EditText U;
    /** The watcher added to U. */
    public final q1.EmojiTextWatcher V;

    public EmojiEditTextHelper(EditText editText) {
        this.U = editText;
        this.V = new q1.EmojiTextWatcher(editText);
        editText.addTextChangedListener(V);
    }
}
