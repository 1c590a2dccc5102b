// Stand-in for Tink's KeyStatus (c is ENABLED).
package g5;

public final class c_2 {
    public static final c_2 c = new c_2("ENABLED");
    public static final c_2 DISABLED = new c_2("DISABLED");
    public static final c_2 DESTROYED = new c_2("DESTROYED");

    private final String name;

    private c_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
