// Stand-in for ML Kit's Wi-Fi parcel.
package app.clash.support;

public final class WifiData {
    public final String ssid;
    public final String password;
    public final int encryptionType;

    public WifiData(String ssid, String password, int encryptionType) {
        this.ssid = ssid;
        this.password = password;
        this.encryptionType = encryptionType;
    }
}
