// Stand-in for CameraX's compat base implementations (before API 28): the wrapped object and its handler params.
package app.compat;

public final class CompatWrapper {
    public final Object wrapped;
    public final Object params;

    public CompatWrapper(Object wrapped, Object params) {
        this.wrapped = wrapped;
        this.params = params;
    }

    public CompatWrapper(Object wrapped) {
        this(wrapped, null);
    }
}
