/*
 * Walks the slots of a `CompactHashMap` and returns, at each present slot, either a live
 * `MapEntry`, the key or the value, depending on `kind`. The constructor and each `next()` call
 * `advanceToValidIndex`, so `nextIndex` always rests on a present slot or at `length`. That lets
 * the inherited `hasNext` be a plain bounds check. Each `next()` records `lastReturned` for the
 * inherited `remove()`, and it throws `ConcurrentModificationException` if the map's `modCount`
 * moved since the snapshot.
 */
package util.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ElementIterator extends MapIterator implements Iterator {
    // 0 iterates entries, 1 keys, anything else values
    public final int kind;

    public ElementIterator(CompactHashMap map, int kind) {
        // `super(0)` selects the constructor that skips the `RuntimeConfig` setup.
        super(0);
        this.kind = kind;
        // The `getClass()` call makes a null map fail here with `NullPointerException`, not later
        // during iteration.
        map.getClass();
        this.map = map;
        this.lastReturned = -1;
        this.expectedModCount = map.modCount;
        // Example: with `presenceArray` `[0, -1, 2]` and `length` 3, the cursor starts at 0. The
        // first `next()` returns slot 0 and skips to 2, the second returns slot 2 and moves to 3,
        // and `hasNext` is then false.
        advanceToValidIndex();
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                checkForComodification();
                int nextIndex0 = this.nextIndex;
                CompactHashMap map0 = (CompactHashMap) this.map;
                if (nextIndex0 >= map0.length) {
                    throw new NoSuchElementException();
                }
                this.nextIndex = nextIndex0 + 1;
                this.lastReturned = nextIndex0;
                // The entry reads through to the map by index, so its later `getKey` or `setValue`
                // calls see the live slot.
                MapEntry entry = new MapEntry(map0, nextIndex0);
                advanceToValidIndex();
                return entry;

            case 1:
                checkForComodification();
                int nextIndex1 = this.nextIndex;
                CompactHashMap map1 = (CompactHashMap) this.map;
                if (nextIndex1 >= map1.length) {
                    throw new NoSuchElementException();
                }
                this.nextIndex = nextIndex1 + 1;
                this.lastReturned = nextIndex1;
                Object key = map1.keys[nextIndex1];
                advanceToValidIndex();
                return key;

            default:
                checkForComodification();
                int nextIndex2 = this.nextIndex;
                CompactHashMap map2 = (CompactHashMap) this.map;
                if (nextIndex2 >= map2.length) {
                    throw new NoSuchElementException();
                }
                this.nextIndex = nextIndex2 + 1;
                this.lastReturned = nextIndex2;
                Object[] values = map2.values;
                // Value iteration needs an allocated values array; when it is null, this throws
                // `NullPointerException`.
                values.getClass();
                Object value = values[this.lastReturned];
                advanceToValidIndex();
                return value;
        }
    }
}
