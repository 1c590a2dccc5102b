// Stand-in for ML Kit's Barcode.WiFi.
package app.wifi;

public final class WifiEntry {
    public final String ssid;
    public final String password;
    public final int encryptionType;

    public WifiEntry(String ssid, String password, int encryptionType) {
        this.ssid = ssid;
        this.password = password;
        this.encryptionType = encryptionType;
    }
}
