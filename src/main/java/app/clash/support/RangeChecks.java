/*
 * Checks bounds before order. A negative fromIndex or a toIndex past size throws
 * IndexOutOfBoundsException first. Only then does fromIndex > toIndex go to Failures.fail, so (3,
 * 2, 5) passes the first test and fails the second.
 */
package app.clash.support;

public abstract class RangeChecks {
    public static void checkFromToRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            errors.Failures.fail(outline.Outlined.rangeMessage(fromIndex, "fromIndex: ", " > toIndex: ", toIndex));
        }
    }
}
