// Stand-in for an R8-merged runnable; kind 15: registers an output surface with the surface processor.
package a0;

import i0.DefaultSurfaceProcessor;
import i0.SurfaceOutput;

public final class OutputSurfaceRegistration implements Runnable {
    private final Object a;
    private final Object b;
    private final int kind;

    public OutputSurfaceRegistration(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((DefaultSurfaceProcessor) a).outputs.add((SurfaceOutput) b);
    }
}
