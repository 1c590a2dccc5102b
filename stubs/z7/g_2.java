// Stand-in for Flutter's PlatformChannel.SoundType: the Dart-side names of its values.
package z7;

public enum g_2 {
    CLICK("SystemSoundType.click"),
    ALERT("SystemSoundType.alert");

    private final String encodedName;

    g_2(String encodedName) {
        this.encodedName = encodedName;
    }

    public static g_2 a(String encodedName) throws NoSuchFieldException {
        for (g_2 value : values()) {
            if (value.encodedName == null ? encodedName == null : value.encodedName.equals(encodedName)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such PlatformChannel.SoundType: " + encodedName);
    }
}
