/*
 * Checks that PlatformChannelHandler and PlatformBridge, both built with kind 0 as a
 * BarcodeSource, turn one barcode parcel into the same public values. everyValue fills a calendar
 * event and a contact with name, phone, email and address data. assertValues then reads the
 * bounding box, event and contact back through the BarcodeSource getters, so both implementations
 * face identical checks.
 */
package camera;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

import app.barcode.Address;
import app.barcode.Email;
import app.clash.support.AddressData;
import app.clash.support.BarcodeData;
import app.clash.support.CalendarEventData;
import app.clash.support.ContactData;
import app.clash.support.DateTimeData;
import app.clash.support.EmailData;
import app.clash.support.PersonNameData;
import app.clash.support.StatusResponse;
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
    /**
     * Phone entries ride in StatusResponse: message holds the number and statusCode the type.
     */
    private static StatusResponse phone(String number, int type) {
        StatusResponse phone = new StatusResponse();
        phone.message = number;
        phone.statusCode = type;
        return phone;
    }

    private static BarcodeData everyValue() {
        // The phone array holds one null entry and the sixth argument is null. The checks expect
        // one phone and an empty list, so null entries are dropped and a null array becomes an
        // empty list.
        ContactData contact = new ContactData(
            new PersonNameData("Dr Ada B Lovelace", "ada", "Dr", "Ada", "B", "Lovelace", null), "Engines", "Analyst",
            new StatusResponse[] {phone("+1 555", 2), null}, new EmailData[] {new EmailData(1, "ada@x.org", null, null)},
            null, new AddressData[] {new AddressData(2, new String[] {"1 Road", "London"})});
        return new BarcodeData(256, "raw", "display", new byte[] {1, 2},
            new Point[] {new Point(10, 20), new Point(50, 15), new Point(40, 60)}, 8,
            null, null, null, null, null, null,
            new CalendarEventData("sum", "desc", "loc", "org", "CONFIRMED", new DateTimeData("20240101T1000"), null),
            contact, null);
    }

    private static void assertValues(BarcodeSource source) {
        assertEquals(new Rect(10, 15, 50, 60), source.getBoundingBox());
        SystemUiStyle event = source.getCalendarEvent();
        assertEquals("sum", event.first);
        assertEquals("20240101T1000", ((TaggedValue) event.sixth).rawValue);
        // The event's second date-time is null in the parcel and stays null rather than becoming a
        // wrapped value.
        assertNull(event.seventh);
        SystemUiStyle contact = source.getContactInfo();
        assertEquals("Ada", ((SystemUiStyle) contact.first).fourth);
        assertEquals(1, ((List<?>) contact.fourth).size());
        assertEquals("ada@x.org", ((Email) ((List<?>) contact.fifth).get(0)).address);
        assertEquals(List.of(), contact.sixth);
        assertArrayEquals(new String[] {"1 Road", "London"}, ((Address) ((List<?>) contact.seventh).get(0)).addressLines);
    }

    @Test
    public void bothSourcesGiveEveryValueType() {
        BarcodeData barcode = everyValue();
        assertValues(new PlatformChannelHandler(barcode, 0));
        assertValues(new PlatformBridge(barcode, 0));
    }
}
