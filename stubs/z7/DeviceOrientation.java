// Stand-in for Flutter's PlatformChannel.DeviceOrientation: the Dart-side names of its values.
package z7;

public enum DeviceOrientation {
    PORTRAIT_UP("DeviceOrientation.portraitUp"),
    PORTRAIT_DOWN("DeviceOrientation.portraitDown"),
    LANDSCAPE_LEFT("DeviceOrientation.landscapeLeft"),
    LANDSCAPE_RIGHT("DeviceOrientation.landscapeRight");

    private final String encodedName;

    DeviceOrientation(String encodedName) {
        this.encodedName = encodedName;
    }

    public static DeviceOrientation fromValue(String encodedName) throws NoSuchFieldException {
        for (DeviceOrientation value : values()) {
            if (value.encodedName == null ? encodedName == null : value.encodedName.equals(encodedName)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such PlatformChannel.DeviceOrientation: " + encodedName);
    }
}
