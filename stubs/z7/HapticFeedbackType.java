// Stand-in for Flutter's PlatformChannel.HapticFeedbackType: the Dart-side names of its values.
package z7;

public enum HapticFeedbackType {
    STANDARD(null),
    LIGHT_IMPACT("HapticFeedbackType.lightImpact"),
    MEDIUM_IMPACT("HapticFeedbackType.mediumImpact"),
    HEAVY_IMPACT("HapticFeedbackType.heavyImpact"),
    SELECTION_CLICK("HapticFeedbackType.selectionClick");

    private final String encodedName;

    HapticFeedbackType(String encodedName) {
        this.encodedName = encodedName;
    }

    public static HapticFeedbackType fromValue(String encodedName) throws NoSuchFieldException {
        for (HapticFeedbackType value : values()) {
            if (value.encodedName == null ? encodedName == null : value.encodedName.equals(encodedName)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such PlatformChannel.HapticFeedbackType: " + encodedName);
    }
}
