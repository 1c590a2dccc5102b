package app.reflect;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Abstract factory for creating instances of arbitrary classes
 * without invoking any constructors.
 */
public abstract class UnsafeAllocator {

    /**
     * Allocates an instance of {@code clazz} without running any constructor.
     *
     * @param clazz the Class for which to allocate an instance
     * @return an allocated (uninitialized) instance of the given class
     * @throws IllegalAccessException    if the implementation cannot access the allocation mechanism
     * @throws InvocationTargetException if the underlying allocator throws an exception
     */
    public abstract Object allocateInstance(Class clazz)
            throws IllegalAccessException, InvocationTargetException;

    /**
     * Allocator chosen at class initialization from the first
     * allocation mechanism that is available at runtime.
     */
    public static final UnsafeAllocator INSTANCE;

    static {
        // Three reflective lookups are tried in order. Any exception moves on to the next, so
        // class initialization itself never fails here.
        UnsafeAllocator allocator;
        try {
            // Try sun.misc.Unsafe.allocateInstance
            Class unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            // theUnsafe is static, so it is read with a null receiver.
            Object unsafeInstance = theUnsafe.get(null);
            final Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);

            allocator = new UnsafeMethodAllocator(allocateInstance, unsafeInstance);
        } catch (Exception hotspotEx) {
            try {
                // Try ObjectStreamClass.newInstance with a constructor id
                Method getConstructorId = ObjectStreamClass.class
                        .getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                // The id of Object's constructor is fetched once. newInstance with that id runs
                // only Object's constructor, so the target class's own constructors are skipped.
                final int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
                final Method newInstance = ObjectStreamClass.class
                        .getDeclaredMethod("newInstance", Class.class, int.class);
                newInstance.setAccessible(true);

                allocator = new ConstructorIdAllocator(constructorId, newInstance);
            } catch (Exception harmonyEx) {
                try {
                    // Try ObjectInputStream.newInstance
                    Method newInstance = ObjectInputStream.class.getDeclaredMethod(
                            "newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);

                    allocator = new StreamInstanceAllocator(newInstance);
                } catch (Exception percEx) {
                    // Fallback allocator
                    allocator = new FallbackAllocator();
                }
            }
        }

        // The choice is made once during class initialization, which the JVM runs a single time
        // before INSTANCE can be read.
        INSTANCE = allocator;
    }
}
