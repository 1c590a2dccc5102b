/*
 * A `Map.Entry` view of one slot in a `CompactHashMap`, addressed by index rather than holding
 * copies of the key and value. It snapshots `modCount` when created, and every read or write first
 * checks that snapshot. Once the map has been modified, any use of the entry throws
 * `ConcurrentModificationException`.
 */
package util.collect;

import java.util.ConcurrentModificationException;
import java.util.Map;

import java.util.Objects;

import errors.Checks;

public final class MapEntry implements Map.Entry {

    public final CompactHashMap map;
    public final int index;
    public final int expectedModCount;

    public MapEntry(CompactHashMap map, int index) {
        map.getClass();
        this.map = map;
        this.index = index;
        this.expectedModCount = map.modCount;
    }

    public final void checkForComodification() {
        // Any modification of the map after this entry was created invalidates it, even one that
        // leaves this slot alone.
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException(
                    "The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares against any `Map.Entry`, not only this class, using null-safe `Objects.equals`
        // on both key and value.
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            return Objects.equals(entry.getKey(), this.getKey())
                    && Objects.equals(entry.getValue(), this.getValue());
        }
        return false;
    }

    @Override
    public final Object getKey() {
        checkForComodification();
        return map.keys[index];
    }

    @Override
    public final Object getValue() {
        checkForComodification();
        Object[] values = map.values;
        values.getClass();
        return values[index];
    }

    @Override
    public final int hashCode() {
        Object key = this.getKey();
        int keyHash = key != null ? key.hashCode() : 0;
        Object value = this.getValue();
        int valueHash = value != null ? value.hashCode() : 0;
        // The XOR of the key and value hashes, as the `Map.Entry` contract requires. For example,
        // key hash 5 and value hash 3 give 6, and a null key or value counts as 0.
        return keyHash ^ valueHash;
    }

    @Override
    public final Object setValue(Object value) {
        checkForComodification();
        CompactHashMap map = this.map;
        map.ensureMutable();
        Object[] values = map.values;
        // The values array is allocated lazily, sized to the keys array so that every slot index
        // is valid. The previous value returned is then null.
        if (values == null) {
            int capacity = map.keys.length;
            if (capacity < 0) {
                Checks.fail("capacity must be non-negative.");
                return null;
            }
            values = new Object[capacity];
            map.values = values;
        }
        Object oldValue = values[index];
        values[index] = value;
        return oldValue;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
