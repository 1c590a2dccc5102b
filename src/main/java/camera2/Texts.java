/*
 * A static-only helper that forwards its three arguments, in order, to n.Concat.concat.
 */
package camera2;

/** Outlined three-part string concatenation. */
public final class Texts {
    private Texts() {
    }

    public static String concat(Object first, Object second, Object third) {
        return n.Concat.concat(first, second, third);
    }
}
