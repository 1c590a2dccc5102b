// Stand-in for ML Kit's SMS parcel.
package app.clash.support;

public final class SmsData {
    public final String message;
    public final String phoneNumber;

    public SmsData(String message, String phoneNumber) {
        this.message = message;
        this.phoneNumber = phoneNumber;
    }
}
