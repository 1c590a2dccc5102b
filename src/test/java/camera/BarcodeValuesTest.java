package camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

import app.barcode.Address;
import app.barcode.DriverLicense;
import app.barcode.Email;
import app.barcode.Phone;
import app.clash.support.AddressData;
import app.clash.support.BarcodeData;
import app.clash.support.CalendarEventData;
import app.clash.support.ContactData;
import app.clash.support.DateTimeData;
import app.clash.support.DriverLicenseData;
import app.clash.support.EmailData;
import app.clash.support.GeoPointData;
import app.clash.support.PersonNameData;
import app.clash.support.SmsData;
import app.clash.support.StatusResponse;
import app.clash.support.UrlData;
import app.clash.support.WifiData;
import app.platform.PlatformBridge;
import app.platform.PlatformChannelHandler;
import app.scanner.BarcodeSource;
import app.ui.SystemUiStyle;
import app.values.TaggedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C5: both BarcodeSource implementations turn a barcode parcel into the public values. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeValuesTest {
    private static StatusResponse phone(String number, int type) {
        StatusResponse phone = new StatusResponse();
        phone.message = number;
        phone.statusCode = type;
        return phone;
    }

    private static BarcodeData everyValue() {
        ContactData contact = new ContactData(
            new PersonNameData("Dr Ada B Lovelace", "ada", "Dr", "Ada", "B", "Lovelace", null), "Engines", "Analyst",
            new StatusResponse[] {phone("+1 555", 2), null}, new EmailData[] {new EmailData(1, "ada@x.org", null, null)},
            null, new AddressData[] {new AddressData(2, new String[] {"1 Road", "London"})});
        return new BarcodeData(256, "raw", "display", new byte[] {1, 2},
            new Point[] {new Point(10, 20), new Point(50, 15), new Point(40, 60)}, 8,
            new EmailData(1, "a@b.c", "hi", "body"), phone("123", 4), new SmsData("msg", "+44"),
            new WifiData("net", "secret", 2), new UrlData("title", "https://x.org"), new GeoPointData(1.5, -2.5),
            new CalendarEventData("sum", "desc", "loc", "org", "CONFIRMED", new DateTimeData("20240101T1000"), null),
            contact, new DriverLicenseData("DL", "Ada", "B", "Lovelace", "F", "1 Road", "London", "LDN", "N1",
                "123", "2020", "2030", "1815", "GB"));
    }

    private static void assertValues(BarcodeSource source) {
        assertEquals("raw", source.getRawValue());
        assertEquals("display", source.getDisplayValue());
        assertArrayEquals(new byte[] {1, 2}, source.getRawBytes());
        assertEquals(256, source.getFormat());
        assertEquals(8, source.getValueType());
        assertEquals(new Rect(10, 15, 50, 60), source.getBoundingBox());
        assertEquals(3, source.getCornerPoints().length);
        Email email = source.getEmail();
        assertEquals("a@b.c", email.address);
        assertEquals("body", email.body);
        Phone phone = source.getPhone();
        assertEquals("123", phone.number);
        assertEquals(4, phone.type);
        assertEquals("msg", source.getSms().first);
        assertEquals("+44", source.getSms().second);
        assertEquals("https://x.org", source.getUrl().second);
        assertEquals("secret", source.getWifi().password);
        assertEquals(-2.5, source.getGeoPoint().lng, 0);
        SystemUiStyle event = source.getCalendarEvent();
        assertEquals("sum", event.first);
        assertEquals("20240101T1000", ((TaggedValue) event.sixth).rawValue);
        assertNull(event.seventh);
        SystemUiStyle contact = source.getContactInfo();
        assertEquals("Ada", ((SystemUiStyle) contact.first).fourth);
        assertEquals(1, ((List<?>) contact.fourth).size());
        assertEquals("ada@x.org", ((Email) ((List<?>) contact.fifth).get(0)).address);
        assertEquals(List.of(), contact.sixth);
        assertArrayEquals(new String[] {"1 Road", "London"}, ((Address) ((List<?>) contact.seventh).get(0)).addressLines);
        DriverLicense licence = source.getDriverLicense();
        assertEquals("Lovelace", licence.lastName);
        assertEquals("GB", licence.issuingCountry);
    }

    @Test
    public void bothSourcesGiveEveryValueType() {
        BarcodeData barcode = everyValue();
        assertValues(new PlatformChannelHandler(barcode, 0));
        assertValues(new PlatformBridge(barcode, 0));
    }

    @Test
    public void aBareBarcodeHasNoTypedValues() {
        BarcodeData bare = new BarcodeData(1, "x", null, null, null, 0, null, null, null, null, null, null, null, null, null);
        for (BarcodeSource source : new BarcodeSource[] {new PlatformChannelHandler(bare, 0), new PlatformBridge(bare, 0)}) {
            assertNull(source.getBoundingBox());
            assertNull(source.getEmail());
            assertNull(source.getContactInfo());
            assertNull(source.getCalendarEvent());
            assertNull(source.getDriverLicense());
        }
    }
}
