// Stand-in for emoji2's EmojiTextViewHelper: the emoji helper kept for a TextView.
package q1;

import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
