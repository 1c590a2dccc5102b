/*
 * Tests an iterator over a CompactHashMap built from parallel key and value arrays, a presence
 * array in which -1 marks a removed slot, and a size. The mode passed to ElementIterator picks
 * what it yields: 0 gives entries, 1 gives keys and 2 gives values, each skipping removed slots.
 * The tests also check three rules: remove needs a prior next, an entry notices when its slot is
 * removed, and setValue allocates the values array when it is null.
 */
package util.collect;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;

import org.junit.Test;

@RunWith(RobolectricTestRunner.class)
public class ElementIteratorTest {
    private static CompactHashMap map() {
        // Slot 1 was removed, so iteration sees slots 0 and 2 only.
        return new CompactHashMap(new Object[] {"a", null, "c"}, new Object[] {1, null, 3},
            new int[] {0, -1, 2}, 3);
    }

    private static List<Object> drain(ElementIterator it) {
        List<Object> out = new ArrayList<>();
        while (it.hasNext()) {
            out.add(it.next());
        }
        return out;
    }

    @Test
    public void iteratesKeysValuesAndLiveEntries() {
        CompactHashMap map = map();
        assertEquals(List.of("a", "c"), drain(new ElementIterator(map, 1)));
        assertEquals(List.of(1, 3), drain(new ElementIterator(map, 2)));

        Map.Entry entry = (Map.Entry) new ElementIterator(map, 0).next();
        assertEquals("a=1", entry.toString());
        assertEquals(1, entry.setValue(5));
        assertEquals(5, map.values[0]);
    }

    @Test
    public void removeNeedsNextAndEntryDetectsChanges() {
        CompactHashMap map = map();
        ElementIterator it = new ElementIterator(map, 0);
        // Before any call to next there is nothing to remove, so remove throws.
        assertThrows(IllegalStateException.class, it::remove);
        Map.Entry entry = (Map.Entry) it.next();
        it.remove();
        // Removal marks slot 0 with -1. The entry taken from that slot then throws on getKey, and
        // key iteration now starts at "c".
        assertEquals(-1, map.presenceArray[0]);
        assertThrows(ConcurrentModificationException.class, entry::getKey);
        assertEquals("c", new ElementIterator(map, 1).next());
    }

    @Test
    public void setValueAllocatesValuesLazily() {
        CompactHashMap map = new CompactHashMap(new Object[] {"k", null}, null, new int[] {0, -1}, 1);
        Map.Entry entry = new MapEntry(map, 0);
        assertNull(entry.setValue("v"));
        assertEquals(2, map.values.length);
        map.isReadOnly = true;
        assertThrows(UnsupportedOperationException.class, () -> entry.setValue("w"));
    }
}
