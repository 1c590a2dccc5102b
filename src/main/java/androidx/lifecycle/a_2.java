package androidx.lifecycle;

/**
 * Outlined throw helpers (the obfuscated name is no lifecycle class). Each one throws, so the
 * code after a call is never reached. An instance is the Gson default creator for a standard Map
 * or Collection type, picked by kind (21..29).
 */
public class a_2 implements app.reflect.ObjectFactory {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create() {
        // Kinds 21 to 28 each have their own case, so 29 and any unknown kind get an ArrayDeque.
        switch (kind) {
            case 21:
                // LinkedTreeMap keeps insertion order, as the LinkedHashMap of kind 22 does.
                return new com.google.gson.internal.LinkedTreeMap<>();
            case 22:
                return new java.util.LinkedHashMap<>();
            case 23:
                return new java.util.TreeMap<>();
            case 24:
                return new java.util.concurrent.ConcurrentHashMap<>();
            case 25:
                return new java.util.concurrent.ConcurrentSkipListMap<>();
            case 26:
                return new java.util.ArrayList<>();
            case 27:
                return new java.util.LinkedHashSet<>();
            case 28:
                return new java.util.TreeSet<>();
            default:
                return new java.util.ArrayDeque<>();
        }
    }

    /**
     * A format that does not fit args throws IllegalFormatException from String.format, not the
     * IllegalArgumentException built here.
     */
    public static void failArgumentFormatted(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The type is appended right after the message, with no separator added.
     */
    public static void failJsonIo(Object type, String message) {
        throw new com.google.gson.JsonIOException(message + type);
    }

    public static void failArgumentWithValue(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}
