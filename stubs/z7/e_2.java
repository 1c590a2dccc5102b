// Stand-in for Flutter's PlatformChannel.DeviceOrientation: the Dart-side names of its values.
package z7;

public enum e_2 {
    PORTRAIT_UP("DeviceOrientation.portraitUp"),
    PORTRAIT_DOWN("DeviceOrientation.portraitDown"),
    LANDSCAPE_LEFT("DeviceOrientation.landscapeLeft"),
    LANDSCAPE_RIGHT("DeviceOrientation.landscapeRight");

    private final String encodedName;

    e_2(String encodedName) {
        this.encodedName = encodedName;
    }

    public static e_2 a(String encodedName) throws NoSuchFieldException {
        for (e_2 value : values()) {
            if (value.encodedName == null ? encodedName == null : value.encodedName.equals(encodedName)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such PlatformChannel.DeviceOrientation: " + encodedName);
    }
}
