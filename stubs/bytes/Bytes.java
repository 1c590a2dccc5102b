// Stand-in for Tink's util.Bytes: an immutable byte string compared by value.
package bytes;

import java.util.Arrays;

public final class Bytes {
    public final byte[] array;

    private Bytes(byte[] array) {
        this.array = array;
    }

    /** Copies the data, so later changes to the caller's array do not reach this value. */
    public static Bytes copyFrom(byte[] data) {
        return new Bytes(data.clone());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Bytes && Arrays.equals(array, ((Bytes) other).array);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(array);
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder("Bytes(");
        for (byte b : array) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.append(')').toString();
    }
}
