// Stand-in for a 7-value holder shared by Flutter's SystemChromeStyle (status/navigation bar colours, icon brightness, contrast flags) and ML Kit's CalendarEvent/ContactInfo/PersonName values.
package app.ui;

public class SystemUiStyle {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    public SystemUiStyle(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
