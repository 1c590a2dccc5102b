package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Allocates through the static ObjectStreamClass.newInstance(Class, int), running only the
 * constructor whose id was looked up (Object's).
 */
final class ConstructorIdAllocator extends UnsafeAllocator {
    /**
     * Only that constructor runs, so the fields of clazz keep their default values.
     */
    private final int constructorId;
    private final Method newInstance;

    ConstructorIdAllocator(int constructorId, Method newInstance) {
        this.constructorId = constructorId;
        this.newInstance = newInstance;
    }

    @Override
    public Object allocateInstance(Class clazz) throws IllegalAccessException, InvocationTargetException {
        // The receiver is null because ObjectStreamClass.newInstance is static.
        return newInstance.invoke(null, clazz, constructorId);
    }
}
