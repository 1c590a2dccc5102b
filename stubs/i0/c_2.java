// Stand-in for an R8-merged lambda class; kind 7: a reader listener that reports the wrapping reader instead; kind 3: Tink's primitive factory over (primitive registry a, wrapper b).
package i0;

import app.adapter.ImageAvailableListener;
import u.ImageReaderProxy;

public final class c_2 implements ImageAvailableListener {
    public final Object a;
    public final Object b;
    public final int kind;

    public c_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReader) {
        ((ImageAvailableListener) b).onImageAvailable((ImageReaderProxy) a);
    }
}
