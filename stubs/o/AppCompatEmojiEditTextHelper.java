// Stand-in for AppCompat's AppCompatEmojiEditTextHelper: the emoji helper of one AppCompat EditText.
package o;

import android.widget.EditText;

public final class AppCompatEmojiEditTextHelper {
    public final i2.EmojiEditTextHelper emojiEditTextHelper;

    public AppCompatEmojiEditTextHelper(EditText view) {
        this.emojiEditTextHelper = new i2.EmojiEditTextHelper(view);
    }
}
