/*
 * Tests how ConstructorFactory(3) picks an object creator for a Gson TypeToken and what create()
 * then builds. Covered cases: the no-arg constructor when present, allocation without a
 * constructor only when unsafe allocation is allowed, empty EnumSet and EnumMap, default
 * implementations for List and Map, and the JsonIOException messages for types that cannot be
 * built.
 */
package app.core2;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

import com.google.gson.JsonIOException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Gson object construction: ConstructorFactory kind 3 picks the creator, create() builds the object. */
@RunWith(RobolectricTestRunner.class)
public class InstanceCreatorTest {
    enum Color { RED, GREEN }

    static class WithNoArgs {
        /**
         * The initializer runs only when a constructor does, so a value of 7 shows that one ran.
         */
        int value = 7;
    }

    static class WithoutNoArgs {
        int value = 7;

        /**
         * This class has no no-arg constructor, so only the unsafe path can create it.
         */
        WithoutNoArgs(int value) {
            this.value = value;
        }
    }

    static class Throwing {
        Throwing() {
            // Makes the constructor fail so the test can check how its exception is wrapped.
            throw new IllegalStateException("boom");
        }
    }

    interface Shape {
    }

    abstract static class AbstractShape {
    }

    private static Object create(TypeToken<?> type, boolean allowUnsafe) {
        return new ConstructorFactory(3).createInstanceCreator(type, allowUnsafe).create();
    }

    /**
     * Returns the JsonIOException message, and throws an AssertionError if creation succeeds
     * instead.
     */
    private static String failure(TypeToken<?> type, boolean allowUnsafe) {
        try {
            create(type, allowUnsafe);
        } catch (JsonIOException e) {
            return e.getMessage();
        }
        throw new AssertionError("no JsonIOException");
    }

    @Test
    public void runsTheNoArgConstructor() {
        assertEquals(7, ((WithNoArgs) create(TypeToken.get(WithNoArgs.class), false)).value);
    }

    @Test
    public void allocatesWithoutAConstructorOnlyWhenAllowed() {
        // No constructor runs, so the field keeps its default.
        assertEquals(0, ((WithoutNoArgs) create(TypeToken.get(WithoutNoArgs.class), true)).value);
        // Without unsafe allocation, the message asks for an InstanceCreator to be registered.
        assertTrue(failure(TypeToken.get(WithoutNoArgs.class), false).startsWith("Unable to create instance of " + WithoutNoArgs.class + "; Register an InstanceCreator"));
    }

    @Test
    public void interfacesAndAbstractClassesFail() {
        // Interfaces and abstract classes fail even when unsafe allocation is allowed.
        assertTrue(failure(TypeToken.get(Shape.class), true).startsWith("Interfaces can't be instantiated!"));
        assertTrue(failure(TypeToken.get(AbstractShape.class), true).startsWith("Abstract classes can't be instantiated!"));
        // A concrete class with a no-arg constructor gets no error message.
        assertNull(ConstructorFactory.instantiationErrorMessage(WithNoArgs.class));
    }

    @Test
    public void buildsEmptyEnumCollections() {
        EnumSet<?> set = (EnumSet<?>) create(new TypeToken<EnumSet<Color>>() {}, false);
        // The complement of the created set is every Color, so the set is empty and typed to
        // Color.
        assertEquals(EnumSet.allOf(Color.class), EnumSet.complementOf((EnumSet) set));
        // The key enum comes from the type argument, so RED can be stored.
        EnumMap<Color, String> map = (EnumMap<Color, String>) create(new TypeToken<EnumMap<Color, String>>() {}, false);
        map.put(Color.RED, "r");
        assertEquals("{RED=r}", map.toString());
        // A raw EnumSet carries no element type, so it cannot be built.
        assertEquals("Invalid EnumSet type: " + EnumSet.class, failure(TypeToken.get(EnumSet.class), false));
    }

    @Test
    public void defaultsForCollectionAndMapInterfaces() {
        assertSame(ArrayList.class, create(new TypeToken<List<String>>() {}, false).getClass());
        assertSame(LinkedTreeMap.class, create(new TypeToken<Map<String, Integer>>() {}, false).getClass());
        // Only a Map with String keys gets Gson's LinkedTreeMap; Integer keys get LinkedHashMap.
        assertSame(LinkedHashMap.class, create(new TypeToken<Map<Integer, String>>() {}, false).getClass());
    }

    @Test
    public void aFailingConstructorIsReportedWithItsCause() {
        try {
            create(TypeToken.get(Throwing.class), false);
            fail();
        } catch (RuntimeException e) {
            // The constructor's exception is kept as the cause, under a message naming the class
            // and the no-arg call.
            assertEquals("Failed to invoke constructor '" + Throwing.class.getName() + "()' with no args", e.getMessage());
            assertEquals("boom", e.getCause().getMessage());
        }
    }
}
