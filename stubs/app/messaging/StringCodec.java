// Stand-in for Flutter's StringCodec: a message is its UTF-8 text.
package app.messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class StringCodec implements MessageCodec {
    public static final StringCodec INSTANCE = new StringCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        // Any object is accepted and its toString() is encoded, whereas Flutter's StringCodec is
        // typed to String.
        byte[] bytes = message.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes).flip();
        return buffer;
    }

    @Override
    public String decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
