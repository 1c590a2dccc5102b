package app.clash.support;

import java.util.AbstractList;

/**
 * Read-only list whose elements sit in internalArray() from internalArrayStart() to
 * internalArrayEnd(); the AbstractList mutators stay unsupported.
 */
public abstract class BaseImmutableList extends AbstractList {
	/**
	 * Only the slots from internalArrayStart() to internalArrayEnd() are elements of this list,
	 * even if the array holds more.
	 */
	public abstract Object[] internalArray();

	public abstract int internalArrayStart();

	public abstract int internalArrayEnd();

	/**
	 * Copies the elements into dst from offset and returns the offset after the last one.
	 */
	public abstract int copyIntoArray(Object[] dst, int offset);
}
