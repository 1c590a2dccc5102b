// Stand-in for ML Kit's calendar event parcel.
package app.clash.support;

public final class CalendarEventData {
    public final String summary;
    public final String description;
    public final String location;
    public final String organizer;
    public final String status;
    public final DateTimeData start;
    public final DateTimeData end;

    public CalendarEventData(String summary, String description, String location, String organizer, String status,
            DateTimeData start, DateTimeData end) {
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.organizer = organizer;
        this.status = status;
        this.start = start;
        this.end = end;
    }
}
