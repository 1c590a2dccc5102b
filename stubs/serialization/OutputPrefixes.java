// Stand-in for Tink's internal.OutputPrefixUtil: the 5-byte prefix (marker byte, then the big-endian key ID).
package serialization;

import java.nio.ByteBuffer;

public final class OutputPrefixes {
    public static final bytes.Bytes EMPTY = bytes.Bytes.copyFrom(new byte[0]);

    private OutputPrefixes() {
    }

    public static bytes.Bytes tink(Integer id) {
        return bytes.Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(id).array());
    }

    public static bytes.Bytes crunchy(Integer id) {
        return bytes.Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(id).array());
    }
}
