// Stand-in for an R8-merged runnable; kind 15: registers an output surface with the surface processor.
package a0;

import i0.DefaultSurfaceProcessor;
import i0.SurfaceOutput;

public final class OutputSurfaceRegistration implements Runnable {
    private final Object processor;
    private final Object output;
    private final int kind;

    public OutputSurfaceRegistration(Object processor, Object output, int kind) {
        this.processor = processor;
        this.output = output;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((DefaultSurfaceProcessor) processor).outputs.add((SurfaceOutput) output);
    }
}
