// Stand-in for Flutter's PlatformChannel.ClipboardContentFormat: the Dart-side names of its values.
package z7;

public enum ClipboardContentFormat {
    PLAIN_TEXT("text/plain");

    private final String encodedName;

    ClipboardContentFormat(String encodedName) {
        this.encodedName = encodedName;
    }

    public static ClipboardContentFormat fromValue(String encodedName) throws NoSuchFieldException {
        for (ClipboardContentFormat value : values()) {
            if (value.encodedName == null ? encodedName == null : value.encodedName.equals(encodedName)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such PlatformChannel.ClipboardContentFormat: " + encodedName);
    }
}
