// Stand-in for an R8-merged androidx.core task; kind 1: hands the retrieved typeface to the font callback.
package d0;

import android.graphics.Typeface;

public class TypefaceDelivery implements Runnable {
    private final Object first;
    private final Object second;
    private final int kind;

    public TypefaceDelivery(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((o.FontRequestCallback) first).onTypefaceRetrieved((Typeface) second);
    }
}
