// Stand-in for Flutter's BinaryMessenger.BinaryReply: carries an encoded answer (or null) back to the sender.
package app.messaging;

import java.nio.ByteBuffer;

public interface Reply {
    void reply(ByteBuffer reply);
}
