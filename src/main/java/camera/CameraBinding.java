package camera;

import holder.Holder;

/** Binds the app to a camera preview; source holds the preview. */
public final class CameraBinding {
    /**
     * The field is final, so the binding keeps the same source for its whole life.
     */
    public final Holder source;

    public CameraBinding(Holder source) {
        this.source = source;
    }
}
