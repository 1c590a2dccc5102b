// Stand-in for Tink's KeyTemplate proto (shrunk name: E type URL).
package u5;

public final class z1_2 {
    private final String typeUrl;

    public z1_2(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public String E() {
        return typeUrl;
    }
}
