// Stand-in for an R8-merged callback class; kind 21: the SurfaceProducer callback of a preview surface request.
package app.adapter;

import io.flutter.view.TextureRegistry;

public final class FlowMapper implements TextureRegistry.SurfaceProducer.Callback {
    public final Object target;
    public final int kind;

    public FlowMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
