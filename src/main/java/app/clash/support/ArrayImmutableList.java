/*
 * Exposes the first count slots of a backing array as an immutable list, and reports that array
 * with bounds 0..count so callers can read or bulk-copy elements directly instead of going through
 * get.
 */
package app.clash.support;

import java.util.Objects;

public final class ArrayImmutableList extends BaseImmutableList {

	public static final ArrayImmutableList EMPTY =
		new ArrayImmutableList(new Object[0], 0);

	@Override
	public final int internalArrayStart() {
		return 0;
	}

	public final transient int count;

	public final transient Object[] elements;

	/**
	 * The array is stored as given without copying, so slots below count must not be changed
	 * afterwards; slots at count and above are ignored by every method here.
	 */
	public ArrayImmutableList(Object[] elements, int count) {
		this.elements = elements;
		this.count = count;
	}

	@Override
	public final int size() {
		return count;
	}

	@Override
	public final int copyIntoArray(Object[] dst, int offset) {
		System.arraycopy(elements, 0, dst, offset, count);

		return offset + count;
	}

	@Override
	public final Object get(int index) {
		com.google.common.base.Preconditions.checkElementIndex(index, count);
		Object e = elements[index];
		Objects.requireNonNull(e);

		return e;
	}

	@Override
	public final Object[] internalArray() {
		return elements;
	}

	@Override
	public final int internalArrayEnd() {
		return count;
	}
}
