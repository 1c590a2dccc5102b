package n;

/** Outlined string concatenations. */
public final class Concat {
    private Concat() {
    }

    public static String j(Object first, Object second, Object third) {
        return "" + first + second + third;
    }

    public static StringBuilder q(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static String l(Object first, Object second, Object third) {
        return "" + first + second + third;
    }

    public static String B(Object first, Object second) {
        return "" + first + second;
    }
}
