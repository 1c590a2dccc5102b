// Stand-in for ML Kit's Barcode.CalendarDateTime as built here: its raw value.
package app.values;

public final class TaggedValue {
    public final String rawValue;
    public final int kind;

    public TaggedValue(String rawValue, int kind) {
        this.rawValue = rawValue;
        this.kind = kind;
    }
}
