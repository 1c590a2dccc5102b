// Stand-in for emoji2's EmojiEditTextHelper: installs the emoji text watcher on an EditText.
package i2;

import android.widget.EditText;

public final class EmojiEditTextHelper {
    public final EditText editText;
    /** The watcher added to editText. */
    public final q1.EmojiTextWatcher textWatcher;

    public EmojiEditTextHelper(EditText editText) {
        this.editText = editText;
        this.textWatcher = new q1.EmojiTextWatcher(editText);
        // Unlike emoji2, this stub sets no editable factory on editText.
        editText.addTextChangedListener(textWatcher);
    }
}
