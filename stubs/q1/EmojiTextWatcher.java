// Stand-in for emoji2's EmojiTextWatcher: marks emoji in an EditText's new text while enabled.
package q1;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    /** The EditText watched. */
    public final EditText editText;
    /** Registered with EmojiCompat while its index loads; processes the text once it is there. */
    public Runnable initCallback;
    /** Whether emoji are processed. */
    public boolean enabled = true;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int after) {
        // A deletion (before > after) adds no emoji.
        if (!enabled || before > after || !(s instanceof Spannable)) {
            return;
        }
        o1.EmojiCompat compat = o1.EmojiCompat.get();
        if (compat.getLoadState() == o1.EmojiCompat.LOAD_STATE_SUCCEEDED) {
            // This stub processes the whole text, unlike emoji2, which processes only the changed
            // range from start to start + after.
            compat.process((Spannable) s);
        } else {
            if (initCallback == null) {
                initCallback = () -> processTextOnInit(editText, o1.EmojiCompat.LOAD_STATE_SUCCEEDED);
            }
            compat.registerInitCallback(initCallback);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** Processes the whole text of an attached EditText once the index is loaded, keeping the selection. */
    public static void processTextOnInit(EditText editText, int loadState) {
        if (loadState != o1.EmojiCompat.LOAD_STATE_SUCCEEDED || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editable = editText.getEditableText();
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        o1.EmojiCompat.get().process(editable);
        if (start >= 0 && end >= 0) {
            Selection.setSelection(editable, start, end);
        }
    }
}
