/*
 * Holds the cursor state that map iterators share over a `CompactHashMap`. `nextIndex` is the next
 * slot to visit, `lastReturned` is the slot from the latest `next()` (or -1), and
 * `expectedModCount` snapshots the map's `modCount` to detect outside changes. Slots whose
 * `presenceArray` entry is negative are treated as empty and skipped.
 */
package util.collect;

import runtime.RuntimeConfig;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class MapIterator {
    public Object map;
    public int nextIndex;
    public int lastReturned;
    public int expectedModCount;

    public MapIterator() {
        // Lazily creates the shared `RuntimeConfig` singleton the first time a subclass uses this
        // constructor.
        if (RuntimeConfig.instance == null) {
            RuntimeConfig.instance = new RuntimeConfig();
        }
    }

    public MapIterator(int ignored) {}

    public int readShort(int index) {
        if (index < expectedModCount) {
            return ((ByteBuffer) map)
                    .getShort(lastReturned + index);
        }
        return 0;
    }

    public void checkForComodification() {
        if (((CompactHashMap) map).modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public void advanceToValidIndex() {
        // Skips empty slots, which are those with a negative `presenceArray` value, and stops at
        // `length` if none remain.
        while (nextIndex < ((CompactHashMap) map).length &&
                ((CompactHashMap) map).presenceArray[nextIndex] < 0) {
            nextIndex++;
        }
    }

    public boolean hasNext() {
        // This is only correct because `advanceToValidIndex` has already moved past any empty
        // slots.
        return nextIndex < ((CompactHashMap) map).length;
    }

    public void remove() {
        CompactHashMap hashMap = (CompactHashMap) map;
        checkForComodification();
        // A value of -1 means `next()` has not been called, or the element was already removed. A
        // second `remove()` in a row therefore fails.
        if (lastReturned != -1) {
            hashMap.ensureMutable();
            hashMap.removeAt(lastReturned);
            lastReturned = -1;
            // Refreshing the snapshot keeps this iterator's own removal from tripping its next
            // comodification check.
            expectedModCount = hashMap.modCount;
        } else {
            androidx.lifecycle.a_2.failState("Call next() before removing element from the iterator.");
        }
    }
}
