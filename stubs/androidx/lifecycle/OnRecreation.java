// Stand-in for androidx.lifecycle's OnRecreation: the class the saved-state registry recreates (no-arg constructor).
package androidx.lifecycle;

public final class OnRecreation {
    public OnRecreation() {
    }
}
