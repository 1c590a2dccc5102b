package holder;

/** A mutable box for one value. */
public class Holder {
    /**
     * Null when built with the no-argument constructor.
     */
    public Object value;

    public Holder() {
    }

    public Holder(Object value) {
        this.value = value;
    }
}
