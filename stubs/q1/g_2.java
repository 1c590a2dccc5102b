// Stand-in for emoji2's EmojiTextViewHelper: the emoji helper kept for a TextView.
package q1;

import android.widget.TextView;

public final class g_2 {
    public final TextView textView;

    public g_2(TextView textView) {
        this.textView = textView;
    }
}
