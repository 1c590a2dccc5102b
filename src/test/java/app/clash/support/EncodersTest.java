/*
 * Checks that both registrars reject a string value by throwing IllegalArgumentException from
 * encode.
 */
package app.clash.support;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

@RunWith(RobolectricTestRunner.class)
public class EncodersTest {
    @Test
    public void encodersRejectEveryValue() {
        assertThrows(IllegalArgumentException.class, () -> FailingRegistrar10.INSTANCE.encode("v", null));
        assertThrows(IllegalArgumentException.class, () -> SixItemRegistrar.INSTANCE.encode("v", null));
    }
}
