package app.introspect;

import app.clash.support.RecordAccessor;
import app.clash.support.ReflectionSupport;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;

/**
 * Reflection message helpers for object construction.
 */
public class ReflectionUtils {
    /**
     * app.reflecthelper.ReflectionUtils casts this field to RecordAccessor, so it must stay a
     * RecordAccessor.
     */
    public static final ReflectionSupport support = new RecordAccessor();

    /**
     * Protected rather than private so app.reflecthelper.ReflectionUtils can extend this class.
     */
    protected ReflectionUtils() {
    }

    /** For example "com.example.Foo()". */
    public static String describe(Constructor constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }

    /** A pointer to the troubleshooting guide when the runtime's module rules refused access. */
    public static String troubleshootingSuffix(Exception e) {
        // The class is matched by name so this also runs where InaccessibleObjectException does
        // not exist.
        if (!e.getClass().getName().equals("java.lang.reflect.InaccessibleObjectException")) {
            // Other exceptions get an empty suffix, so callers can append the result
            // unconditionally.
            return "";
        }
        String message = e.getMessage();
        // A null message gets the generic anchor.
        String id = message != null && message.contains("to module com.google.gson") ? "reflection-inaccessible-to-module-gson" : "reflection-inaccessible";
        return "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#" + id;
    }
}
