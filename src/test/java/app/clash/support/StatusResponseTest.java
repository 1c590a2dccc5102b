/*
 * Checks that a StatusResponse written to a Parcel and read back through its CREATOR keeps its
 * status code and message.
 */
package app.clash.support;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusResponseTest {
    private static StatusResponse roundTrip(StatusResponse response) {
        Parcel parcel = Parcel.obtain();
        try {
            response.writeToParcel(parcel, 0);
            // Writing leaves the position at the end, so it is reset to 0 before reading.
            parcel.setDataPosition(0);
            return StatusResponse.CREATOR.createFromParcel(parcel);
        } finally {
            // The parcel is returned to the pool even when reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void phoneValueSurvivesAParcel() {
        StatusResponse phone = new StatusResponse();
        phone.statusCode = 2;
        phone.message = "+1 555 0100";
        StatusResponse read = roundTrip(phone);
        assertEquals(2, read.statusCode);
        assertEquals("+1 555 0100", read.message);
    }
}
