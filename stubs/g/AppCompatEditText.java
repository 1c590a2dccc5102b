// Stand-in for AppCompat's AppCompatEditText: an EditText whose emoji handling goes through its helper.
package g;

import android.content.Context;
import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import app.adapter.DelegatingAdapter;
import app.core2.ConstructorFactory;

/**
 * Only the emoji key listener and input connection are imitated; AppCompat's class also applies
 * background tint, text appearance, hint and content-receiving helpers, and this stub sets up none
 * of them.
 */
public class AppCompatEditText extends EditText {
    /** DelegatingAdapter kind 10; null while EditText's own constructor runs. */
    private final DelegatingAdapter emojiHelper;

    public AppCompatEditText(Context context) {
        super(context);
        emojiHelper = new DelegatingAdapter(this);
        setKeyListener(getKeyListener());
    }

    public void setEmojiCompatEnabled(boolean enabled) {
        emojiHelper.setEnabled(enabled);
    }

    @Override
    public void setKeyListener(KeyListener listener) {
        super.setKeyListener(emojiHelper == null ? listener : emojiHelper.wrapKeyListener(listener));
    }

    /** Deleting around the cursor removes whole emoji first. */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        return new InputConnectionWrapper(connection, false) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                return ConstructorFactory.deleteSurroundingText(this, getEditableText(), beforeLength, afterLength, false)
                        || super.deleteSurroundingText(beforeLength, afterLength);
            }

            @Override
            public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
                return ConstructorFactory.deleteSurroundingText(this, getEditableText(), beforeLength, afterLength, true)
                        || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
            }
        };
    }
}
