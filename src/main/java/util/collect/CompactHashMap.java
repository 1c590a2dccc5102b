package util.collect;

/**
 * Array-backed map storage walked by the iterators and entries of this package: slot i holds
 * keys[i] and values[i] while presenceArray[i] is not negative; length is the number of slots
 * in use, and modCount counts structural changes.
 */
public final class CompactHashMap {
    public Object[] keys;
    public Object[] values;
    public int[] presenceArray;
    public int length;
    public int modCount;
    public boolean isReadOnly;

    public CompactHashMap(Object[] keys, Object[] values, int[] presenceArray, int length) {
        this.keys = keys;
        this.values = values;
        this.presenceArray = presenceArray;
        this.length = length;
    }

    public void ensureMutable() {
        // A read-only map refuses every structural change before any slot is touched.
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Frees the slot: its key and value are cleared and it is marked absent.
     */
    public void removeAt(int index) {
        // length is left unchanged. The slot stays counted in use and is only marked absent.
        keys[index] = null;
        // values may be null when the map holds keys only.
        if (values != null) {
            values[index] = null;
        }
        presenceArray[index] = -1;
        // The count changes so that open iterators can detect the removal.
        modCount++;
    }
}
