// Stand-in for androidx.core's font request result: the typeface (a), or the failure status (b, 0 = found).
package b1;

import android.graphics.Typeface;

public class TypefaceResult {
    public final Typeface a;
    public final int b;

    public TypefaceResult(Typeface typeface) {
        this.a = typeface;
        this.b = 0;
    }

    public TypefaceResult(int status) {
        this.a = null;
        this.b = status;
    }
}
