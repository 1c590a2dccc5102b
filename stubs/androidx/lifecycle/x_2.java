// Stand-in for Material's shrunk settle runnable (BottomSheetBehavior's StateSettlingTracker): holds its owner and kind.
package androidx.lifecycle;

public final class x_2 {
    public final Object owner;
    public final int kind;

    public x_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
