// Stand-in for Material's shrunk settle runnable (BottomSheetBehavior's StateSettlingTracker): holds its owner and kind.
package androidx.lifecycle;

public final class StateSettlingTracker {
    public final Object owner;
    public final int kind;

    public StateSettlingTracker(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
