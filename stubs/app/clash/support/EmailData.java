// Stand-in for ML Kit's email parcel.
package app.clash.support;

public final class EmailData {
    public final int type;
    public final String address;
    public final String subject;
    public final String body;

    public EmailData(int type, String address, String subject, String body) {
        this.type = type;
        this.address = address;
        this.subject = subject;
        this.body = body;
    }
}
