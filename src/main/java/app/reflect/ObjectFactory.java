package app.reflect;

/**
 * Creates one instance of the type it was built for (Gson's ObjectConstructor). Each call returns a
 * new object, or throws when the type cannot be created.
 */
public interface ObjectFactory {
    /**
     * Callers may modify the returned object, because no other call shares it.
     */
    Object create();
}
