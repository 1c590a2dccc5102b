package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Allocates through the static ObjectInputStream.newInstance(Class, Class), with Object as the
 * class whose constructor runs.
 */
final class StreamInstanceAllocator extends UnsafeAllocator {
    private final Method newInstance;

    StreamInstanceAllocator(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    public Object allocateInstance(Class clazz) throws IllegalAccessException, InvocationTargetException {
        // The receiver is null because the method is static. No constructor of clazz runs, only
        // Object's.
        return newInstance.invoke(null, clazz, Object.class);
    }
}
