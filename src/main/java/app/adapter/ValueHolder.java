package app.adapter;

/** A provider that always returns the value it was built with. */
public final class ValueHolder implements inject.Provider {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        // Each call returns the same reference that was passed to the constructor.
        return value;
    }
}
