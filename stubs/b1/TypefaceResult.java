// Stand-in for androidx.core's font request result: the typeface, or the failure status (result, 0 = found).
package b1;

import android.graphics.Typeface;

public class TypefaceResult {
    public final Typeface typeface;
    public final int result;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    public TypefaceResult(int status) {
        this.typeface = null;
        this.result = status;
    }
}
