// Stand-in for Flutter's PlatformChannel.SoundType: the Dart-side names of its values.
package z7;

public enum SoundType {
    CLICK("SystemSoundType.click"),
    ALERT("SystemSoundType.alert");

    private final String encodedName;

    SoundType(String encodedName) {
        this.encodedName = encodedName;
    }

    public static SoundType fromValue(String encodedName) throws NoSuchFieldException {
        for (SoundType value : values()) {
            if (value.encodedName == null ? encodedName == null : value.encodedName.equals(encodedName)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such PlatformChannel.SoundType: " + encodedName);
    }
}
