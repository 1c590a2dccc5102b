// Stand-in for Flutter's PlatformChannel.SystemUiMode: the Dart-side names of its values.
package z7;

public enum SystemUiMode {
    LEAN_BACK("SystemUiMode.leanBack"),
    IMMERSIVE("SystemUiMode.immersive"),
    IMMERSIVE_STICKY("SystemUiMode.immersiveSticky"),
    EDGE_TO_EDGE("SystemUiMode.edgeToEdge");

    private final String encodedName;

    SystemUiMode(String encodedName) {
        this.encodedName = encodedName;
    }

    public static SystemUiMode fromValue(String encodedName) throws NoSuchFieldException {
        for (SystemUiMode value : values()) {
            if (value.encodedName == null ? encodedName == null : value.encodedName.equals(encodedName)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such PlatformChannel.SystemUiMode: " + encodedName);
    }
}
