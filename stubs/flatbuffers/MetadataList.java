// Stand-in for emoji2's FlatBuffers tables MetadataList and MetadataItem: a view of one table in a buffer.
package flatbuffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MetadataList {
    public final ByteBuffer buffer;
    /** Absolute position of the table in buffer. */
    public final int position;

    public MetadataList(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** The root table of a finished little-endian FlatBuffer that starts at the buffer's position. */
    public static MetadataList root(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return new MetadataList(buffer, buffer.getInt(buffer.position()) + buffer.position());
    }

    /** Offset of a field from position, read from the vtable; 0 when the table lacks the field. */
    public int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** Element index of the vector of tables in the field at vtableOffset. */
    public MetadataList table(int vtableOffset, int index) {
        int element = vectorStart(vtableOffset) + index * 4;
        return new MetadataList(buffer, element + buffer.getInt(element));
    }

    /** Element index of the vector of ints in the field at vtableOffset. */
    public int intAt(int vtableOffset, int index) {
        return buffer.getInt(vectorStart(vtableOffset) + index * 4);
    }

    private int vectorStart(int vtableOffset) {
        int field = position + offset(vtableOffset);
        return field + buffer.getInt(field) + 4;
    }
}
