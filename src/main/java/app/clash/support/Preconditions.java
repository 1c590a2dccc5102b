/*
 * A toIndex equal to size passes, so (5, 5) returns; only a larger toIndex, such as (6, 5), goes
 * to IndexFailures.fail with both values.
 */
package app.clash.support;

public abstract class Preconditions {
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex <= size) {
            return;
        }
        checks.IndexFailures.fail("toIndex (", toIndex, ") is greater than size (", size, ").");
    }
}
