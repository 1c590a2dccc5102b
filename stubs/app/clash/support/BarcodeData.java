// Stand-in for ML Kit's barcode parcel: everything a scanned barcode carries.
package app.clash.support;

import android.graphics.Point;

public final class BarcodeData {
    public final int format;
    public final String rawValue;
    public final String displayValue;
    public final byte[] rawBytes;
    public final Point[] cornerPoints;
    public final int valueType;
    public final EmailData email;
    public final StatusResponse phone;
    public final SmsData sms;
    public final WifiData wifi;
    public final UrlData url;
    public final GeoPointData geoPoint;
    public final CalendarEventData calendarEvent;
    public final ContactData contactInfo;
    public final DriverLicenseData driverLicense;

    public BarcodeData(int format, String rawValue, String displayValue, byte[] rawBytes, Point[] cornerPoints,
            int valueType, EmailData email, StatusResponse phone, SmsData sms, WifiData wifi, UrlData url,
            GeoPointData geoPoint, CalendarEventData calendarEvent, ContactData contactInfo,
            DriverLicenseData driverLicense) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.rawBytes = rawBytes;
        this.cornerPoints = cornerPoints;
        this.valueType = valueType;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.wifi = wifi;
        this.url = url;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
        this.contactInfo = contactInfo;
        this.driverLicense = driverLicense;
    }
}
