package app.reflect;

/**
 * Used when no allocation mechanism was found: every allocation fails.
 */
final class FallbackAllocator extends UnsafeAllocator {
    @Override
    public Object allocateInstance(Class clazz) {
        // Failure comes only when an allocation is attempted, so setup without one still succeeds.
        throw new UnsupportedOperationException("Cannot allocate " + clazz + ". Usage of JDK sun.misc.Unsafe is enabled, but it could not be used. Make sure your runtime is configured correctly.");
    }
}
