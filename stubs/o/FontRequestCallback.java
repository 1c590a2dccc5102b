// Stand-in for androidx.core's FontRequestCallback: told the typeface that was found, or why none was.
package o;

import android.graphics.Typeface;

public class FontRequestCallback {
    public void onTypefaceRetrieved(Typeface typeface) {
    }

    public void onTypefaceRequestFailed(int reason) {
    }
}
