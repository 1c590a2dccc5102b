// Stand-in for Flutter's PlatformChannel.ClipboardContentFormat: the Dart-side names of its values.
package z7;

public enum d_2 {
    PLAIN_TEXT("text/plain");

    private final String encodedName;

    d_2(String encodedName) {
        this.encodedName = encodedName;
    }

    public static d_2 a(String encodedName) throws NoSuchFieldException {
        for (d_2 value : values()) {
            if (value.encodedName == null ? encodedName == null : value.encodedName.equals(encodedName)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such PlatformChannel.ClipboardContentFormat: " + encodedName);
    }
}
