// Stand-in for ML Kit's BarcodeSource: the values of one scanned barcode.
package app.scanner;

import android.graphics.Point;
import android.graphics.Rect;

import app.barcode.DriverLicense;
import app.barcode.Email;
import app.barcode.GeoPoint;
import app.barcode.Phone;
import app.entries.LabeledText;
import app.ui.SystemUiStyle;
import app.wifi.WifiEntry;

public interface BarcodeSource {
    byte[] getRawBytes();

    String getDisplayValue();

    SystemUiStyle getCalendarEvent();

    Point[] getCornerPoints();

    Rect getBoundingBox();

    Email getEmail();

    GeoPoint getGeoPoint();

    Phone getPhone();

    LabeledText getSms();

    LabeledText getUrl();

    WifiEntry getWifi();

    SystemUiStyle getContactInfo();

    DriverLicense getDriverLicense();

    int getValueType();

    int getFormat();

    String getRawValue();
}
