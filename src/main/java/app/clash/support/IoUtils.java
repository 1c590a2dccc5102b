/*
 * Stream and array helpers: quiet closing, widening int arrays to long arrays, copying streams in
 * 8192-byte chunks, and a byte-prefix test.
 */
package app.clash.support;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import android.util.Log;

public abstract class IoUtils {

	/**
	 * Null is ignored and checked exceptions from close are swallowed, but RuntimeExceptions still
	 * reach the caller.
	 */
	public static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}

		try {
			c.close();
		} catch (RuntimeException rethrown) {
			throw rethrown;
		} catch (Exception ignored) {
		}
	}

	/**
	 * An int array is widened into a new long array, a long array is returned as the same
	 * instance, and anything else gives null.
	 */
	public static long[] toLongArray(Serializable array) {
		if (array instanceof int[]) {
			int[] intData = (int[]) array;
			long[] longData = new long[intData.length];

			for (int i = 0; i < intData.length; i++) {
				longData[i] = intData[i];
			}

			return longData;
		} else if (array instanceof long[]) {
			return (long[]) array;
		} else {
			return null;
		}
	}

	private final static int BYTE_BUFFER_SIZE = 8192;

	public static void copy(InputStream in, OutputStream out)
		throws IOException {
		byte[] buffer = new byte[BYTE_BUFFER_SIZE];

		while (true) {
			int count = in.read(buffer);

			if (count == -1) {
				break;
			}

			out.write(buffer, 0, count);
		}
	}

	/**
	 * Copies exactly amountOfBytes in chunks of at most 8192, for example 10000 bytes as 8192 then
	 * 1808; zero or a negative amount copies nothing.
	 */
	public static void copyBytes(InputStream in, OutputStream out, int amountOfBytes)
		throws IOException {
		byte[] buffer = new byte[BYTE_BUFFER_SIZE];

		int readBytes;
		int amountLeft = amountOfBytes;

		while (amountLeft > 0) {
			int currentAmount = Math.min(amountLeft, BYTE_BUFFER_SIZE);
			readBytes = in.read(buffer, 0, currentAmount);

			// A short read stops the copy
			if (readBytes != currentAmount) {
				// The bytes of the short read are not written, and a warning is logged instead of
				// throwing.
				Log.w("IoUtils",
					"Failed to copy the given amount of bytes from the inputstream to the output stream.");

				return;
			}

			amountLeft -= readBytes;
			out.write(buffer, 0, readBytes);
		}
	}

	public static boolean startsWith(byte[] bytes, byte[] prefix) {
		// An empty prefix matches any array; a null prefix or one longer than bytes never matches.
		if (prefix == null || bytes.length < prefix.length) {
			return false;
		}

		for (int i = 0; i < prefix.length; i++) {
			if (bytes[i] != prefix[i]) {
				return false;
			}
		}

		return true;
	}
}
