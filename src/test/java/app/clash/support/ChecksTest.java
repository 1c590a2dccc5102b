/*
 * Tests bounds and argument checks. ArrayImmutableList exposes only the first count slots of its
 * array, and Preconditions, RangeChecks and EncodedValueChecker each throw a specific exception
 * type with a specific message.
 */
package app.clash.support;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

@RunWith(RobolectricTestRunner.class)
public class ChecksTest {
    @Test
    public void immutableListReadsOnlyItsCount() {
        ArrayImmutableList list = new ArrayImmutableList(new Object[] {"a", "b", "c"}, 2);
        assertEquals(Arrays.asList("a", "b"), list);
        Object[] dst = new Object[3];
        // Two elements copied from index 1 fill slots 1 and 2. The return value is 1 + 2 = 3, the
        // next free index.
        assertEquals(3, list.copyIntoArray(dst, 1));
        assertEquals("b", dst[2]);
        // "c" sits in the backing array but past the count of 2, so it is out of range.
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(2));
    }

    @Test
    public void toIndexMayEqualSizeButNotExceedIt() {
        // toIndex is exclusive, so it may equal the size.
        Preconditions.checkToIndex(4, 4);
        IndexOutOfBoundsException e =
            assertThrows(IndexOutOfBoundsException.class, () -> Preconditions.checkToIndex(5, 4));
        assertEquals("toIndex (5) is greater than size (4).", e.getMessage());
    }

    @Test
    public void rangeChecksBoundsThenOrder() {
        RangeChecks.checkFromToRange(1, 1, 3);
        // Bounds are checked before order: toIndex 4 exceeds size 3, which gives an index error.
        assertThrows(IndexOutOfBoundsException.class, () -> RangeChecks.checkFromToRange(0, 4, 3));
        IllegalArgumentException e =
            assertThrows(IllegalArgumentException.class, () -> RangeChecks.checkFromToRange(2, 1, 3));
        assertEquals("fromIndex: 2 > toIndex: 1", e.getMessage());
    }

    @Test
    public void encodedValueArgAboveMaximumFails() {
        EncodedValueChecker.checkEncodedValueArg(3, 3);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
            () -> EncodedValueChecker.checkEncodedValueArg(4, 3));
        assertEquals("Invalid value_arg value 4 for an encoded_value. Expecting 0..3, inclusive", e.getMessage());
        e = assertThrows(IllegalArgumentException.class, () -> EncodedValueChecker.checkEncodedValueArg(1, 0));
        // With a maximum of 0 the message drops the range wording.
        assertEquals("Invalid value_arg value 1 for an encoded_value. Expecting 0", e.getMessage());
    }
}
