package inject;

/** Supplies an instance on each call (the injection provider the generated factories implement). */
public interface Provider {
    /**
     * Each call returns a new instance for a factory.
     */
    Object get();
}
