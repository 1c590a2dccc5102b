package camera2;

/** Outlined three-part string concatenation. */
public final class Texts {
    private Texts() {
    }

    public static String concat(Object first, Object second, Object third) {
        return n.f.j(first, second, third);
    }
}
