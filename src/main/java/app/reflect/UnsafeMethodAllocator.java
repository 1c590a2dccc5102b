/*
 * Allocates objects by invoking a reflected allocateInstance method on the stored Unsafe object,
 * so no constructor of the allocated class runs.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Allocates through sun.misc.Unsafe.allocateInstance, called on the Unsafe singleton.
 */
final class UnsafeMethodAllocator extends UnsafeAllocator {
    private final Method allocateInstance;
    private final Object unsafe;

    UnsafeMethodAllocator(Method allocateInstance, Object unsafe) {
        this.allocateInstance = allocateInstance;
        this.unsafe = unsafe;
    }

    @Override
    public Object allocateInstance(Class clazz) throws IllegalAccessException, InvocationTargetException {
        // Reflection wraps anything the target throws in InvocationTargetException.
        return allocateInstance.invoke(unsafe, clazz);
    }
}
