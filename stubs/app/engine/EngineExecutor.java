// Stand-in for Flutter's DartExecutor: the engine's messenger that channels are opened on; forwards to the binary messenger over the engine's router.
package app.engine;

import app.components.ComponentFactory;
import app.messaging.MessageHandler;
import app.messaging.Messenger;
import app.messaging.QueueOptions;
import app.messaging.Reply;
import app.platform.PlatformChannelHandler;

import java.nio.ByteBuffer;

public class EngineExecutor implements Messenger {
    public final EngineMessenger engineMessenger = new EngineMessenger();
    /** Flutter's DefaultBinaryMessenger role of PlatformChannelHandler over the router. */
    public final Messenger binaryMessenger = new PlatformChannelHandler(engineMessenger, 2);

    @Override
    public void send(String channel, ByteBuffer message) {
        binaryMessenger.send(channel, message);
    }

    @Override
    public void send(String channel, ByteBuffer message, Reply reply) {
        binaryMessenger.send(channel, message, reply);
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        binaryMessenger.setMessageHandler(channel, handler);
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler, ComponentFactory taskQueue) {
        binaryMessenger.setMessageHandler(channel, handler, taskQueue);
    }

    @Override
    public ComponentFactory makeBackgroundTaskQueue(QueueOptions options) {
        return binaryMessenger.makeBackgroundTaskQueue(options);
    }
}
