/*
 * Tests IoUtils: copying whole streams or a fixed byte count, turning int or long arrays into long
 * arrays, prefix checks on byte arrays, and how closeQuietly treats failures from close.
 */
package app.clash.support;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IoUtilsTest {
    @Test
    public void copiesStreamsAndStopsOnAShortRead() throws Exception {
        byte[] data = new byte[20000];
        Arrays.fill(data, (byte) 7);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        IoUtils.copy(new ByteArrayInputStream(data), all);
        assertArrayEquals(data, all.toByteArray());

        ByteArrayOutputStream part = new ByteArrayOutputStream();
        // Only the first 9000 of the 20000 bytes are copied.
        IoUtils.copyBytes(new ByteArrayInputStream(data), part, 9000);
        assertArrayEquals(Arrays.copyOf(data, 9000), part.toByteArray());

        ByteArrayOutputStream shortRead = new ByteArrayOutputStream();
        IoUtils.copyBytes(new ByteArrayInputStream(new byte[10]), shortRead, 20);
        // The source holds 10 bytes but 20 are requested, and the output ends up empty rather than
        // holding the 10.
        assertArrayEquals(new byte[0], shortRead.toByteArray());
    }

    @Test
    public void arrayHelpersAndQuietClose() {
        assertArrayEquals(new long[] {1, -2}, IoUtils.toLongArray(new int[] {1, -2}));
        long[] longs = {3};
        // A long array comes back as the same instance, not a copy.
        assertSame(longs, IoUtils.toLongArray(longs));
        // Anything other than an int or long array gives null.
        assertNull(IoUtils.toLongArray("text"));
        assertTrue(IoUtils.startsWith(new byte[] {1, 2, 3}, new byte[] {1, 2}));
        // A prefix longer than the array does not match.
        assertFalse(IoUtils.startsWith(new byte[] {1}, new byte[] {1, 2}));

        IoUtils.closeQuietly(() -> {
            throw new java.io.IOException("swallowed");
        });
        Closeable broken = () -> {
            throw new IllegalStateException("rethrown");
        };
        // The IOException above is swallowed, but a runtime exception from close propagates.
        assertThrows(IllegalStateException.class, () -> IoUtils.closeQuietly(broken));
    }
}
