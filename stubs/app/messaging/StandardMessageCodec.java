// Stand-in for Flutter's StandardMessageCodec: the binary format of Dart's StandardMessageCodec (type byte, sizes, aligned numbers).
package app.messaging;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    private static final int NULL = 0, TRUE = 1, FALSE = 2, INT = 3, LONG = 4, BIGINT = 5, DOUBLE = 6,
            STRING = 7, BYTES = 8, INTS = 9, LONGS = 10, DOUBLES = 11, LIST = 12, MAP = 13, FLOATS = 14;

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        Output out = new Output();
        writeValue(out, message);
        return out.toBuffer();
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        message.order(ByteOrder.nativeOrder());
        Object value = readValue(message);
        if (message.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    /** A byte stream that writes numbers in the platform's byte order. */
    static final class Output extends ByteArrayOutputStream {
        void writeNumber(long value, int bytes) {
            ByteBuffer b = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
            if (bytes == 2) b.putChar((char) value);
            else if (bytes == 4) b.putInt((int) value);
            else b.putLong(value);
            write(b.array(), 0, bytes);
        }

        void align(int alignment) {
            int mod = size() % alignment;
            if (mod != 0) {
                for (int i = 0; i < alignment - mod; i++) {
                    write(0);
                }
            }
        }

        ByteBuffer toBuffer() {
            ByteBuffer buffer = ByteBuffer.allocateDirect(size()).order(ByteOrder.nativeOrder());
            buffer.put(buf, 0, count);
            buffer.flip();
            return buffer;
        }
    }

    static void writeSize(Output out, int size) {
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xffff) {
            out.write(254);
            out.writeNumber(size, 2);
        } else {
            out.write(255);
            out.writeNumber(size, 4);
        }
    }

    /**
     * Static here, so a subclass cannot add types of its own; Flutter's StandardMessageCodec makes
     * writeValue an overridable instance method, and custom codecs extend it that way.
     */
    static void writeValue(Output out, Object value) {
        if (value == null) {
            out.write(NULL);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.write(INT);
            out.writeNumber(((Number) value).intValue(), 4);
        } else if (value instanceof Long) {
            out.write(LONG);
            out.writeNumber((Long) value, 8);
        } else if (value instanceof Float || value instanceof Double) {
            out.write(DOUBLE);
            out.align(8);
            out.writeNumber(Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof BigInteger) {
            out.write(BIGINT);
            writeBytes(out, ((BigInteger) value).toString(16).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof CharSequence) {
            out.write(STRING);
            writeBytes(out, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.write(BYTES);
            writeBytes(out, (byte[]) value);
        } else if (value instanceof int[]) {
            int[] array = (int[]) value;
            out.write(INTS);
            writeSize(out, array.length);
            out.align(4);
            for (int n : array) out.writeNumber(n, 4);
        } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            out.write(LONGS);
            writeSize(out, array.length);
            out.align(8);
            for (long n : array) out.writeNumber(n, 8);
        } else if (value instanceof double[]) {
            double[] array = (double[]) value;
            out.write(DOUBLES);
            writeSize(out, array.length);
            out.align(8);
            for (double d : array) out.writeNumber(Double.doubleToLongBits(d), 8);
        } else if (value instanceof float[]) {
            float[] array = (float[]) value;
            out.write(FLOATS);
            writeSize(out, array.length);
            out.align(4);
            for (float f : array) out.writeNumber(Float.floatToIntBits(f), 4);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            out.write(LIST);
            writeSize(out, list.size());
            for (Object item : list) writeValue(out, item);
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            out.write(MAP);
            writeSize(out, map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    private static void writeBytes(Output out, byte[] bytes) {
        writeSize(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    static int readSize(ByteBuffer in) {
        int size = in.get() & 0xff;
        if (size < 254) return size;
        return size == 254 ? in.getChar() : in.getInt();
    }

    private static void align(ByteBuffer in, int alignment) {
        int mod = in.position() % alignment;
        if (mod != 0) in.position(in.position() + alignment - mod);
    }

    private static byte[] readBytes(ByteBuffer in) {
        byte[] bytes = new byte[readSize(in)];
        in.get(bytes);
        return bytes;
    }

    /**
     * Also static, and it handles every type code itself; Flutter splits this into readValue and
     * an overridable readValueOfType that subclasses use for their own codes.
     */
    static Object readValue(ByteBuffer in) {
        if (!in.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        int type = in.get();
        switch (type) {
            case NULL: return null;
            case TRUE: return Boolean.TRUE;
            case FALSE: return Boolean.FALSE;
            case INT: return in.getInt();
            case LONG: return in.getLong();
            case BIGINT: return new BigInteger(new String(readBytes(in), StandardCharsets.UTF_8), 16);
            case DOUBLE: align(in, 8); return in.getDouble();
            case STRING: return new String(readBytes(in), StandardCharsets.UTF_8);
            case BYTES: return readBytes(in);
            case INTS: {
                int[] array = new int[readSize(in)];
                align(in, 4);
                in.asIntBuffer().get(array);
                in.position(in.position() + 4 * array.length);
                return array;
            }
            case LONGS: {
                long[] array = new long[readSize(in)];
                align(in, 8);
                in.asLongBuffer().get(array);
                in.position(in.position() + 8 * array.length);
                return array;
            }
            case DOUBLES: {
                double[] array = new double[readSize(in)];
                align(in, 8);
                in.asDoubleBuffer().get(array);
                in.position(in.position() + 8 * array.length);
                return array;
            }
            case FLOATS: {
                float[] array = new float[readSize(in)];
                align(in, 4);
                in.asFloatBuffer().get(array);
                in.position(in.position() + 4 * array.length);
                return array;
            }
            case LIST: {
                int size = readSize(in);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) list.add(readValue(in));
                return list;
            }
            case MAP: {
                int size = readSize(in);
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) map.put(readValue(in), readValue(in));
                return map;
            }
            default: throw new IllegalArgumentException("Message corrupted");
        }
    }
}
