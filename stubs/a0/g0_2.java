// Stand-in for an R8-merged runnable; kind 15: registers an output surface with the surface processor.
package a0;

import i0.e_2;
import i0.n_2;

public final class g0_2 implements Runnable {
    private final Object a;
    private final Object b;
    private final int kind;

    public g0_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((e_2) a).outputs.add((n_2) b);
    }
}
