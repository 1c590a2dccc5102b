// Stand-in for Flutter's BinaryMessenger: sends encoded messages on named channels and registers their handlers.
package app.messaging;

import app.components.ComponentFactory;

import java.nio.ByteBuffer;

public interface Messenger {
    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, Reply reply);

    void setMessageHandler(String channel, MessageHandler handler);

    void setMessageHandler(String channel, MessageHandler handler, ComponentFactory taskQueue);

    ComponentFactory makeBackgroundTaskQueue(QueueOptions options);
}
