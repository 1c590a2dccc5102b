// Stand-in for ML Kit's address parcel.
package app.clash.support;

public final class AddressData {
    public final int type;
    public final String[] addressLines;

    public AddressData(int type, String[] addressLines) {
        this.type = type;
        this.addressLines = addressLines;
    }
}
