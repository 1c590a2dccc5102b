// Stand-in for ML Kit's calendar date-time parcel (its raw value).
package app.clash.support;

public final class DateTimeData {
    public final String rawValue;

    public DateTimeData(String rawValue) {
        this.rawValue = rawValue;
    }
}
