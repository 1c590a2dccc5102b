// Stand-in for Flutter's BinaryMessenger.BinaryMessageHandler: gets an encoded message and answers through the reply.
package app.messaging;

import java.nio.ByteBuffer;

public interface MessageHandler {
    void onMessage(ByteBuffer message, Reply reply);
}
