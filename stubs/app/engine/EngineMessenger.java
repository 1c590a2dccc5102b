// Stand-in for the Flutter engine's DartMessenger: routes channel messages between the Dart side and the handlers registered on the platform side.
package app.engine;

import app.components.ComponentFactory;
import app.messaging.MessageHandler;
import app.messaging.Messenger;
import app.messaging.QueueOptions;
import app.messaging.Reply;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class EngineMessenger implements Messenger {
    private final Map<String, MessageHandler> handlers = new HashMap<>();
    private final Map<String, Executor> handlerQueues = new HashMap<>();
    private final Map<ComponentFactory, Executor> taskQueues = new HashMap<>();
    /** What the Dart isolate listens to: platform-to-Dart messages go here. */
    private final Map<String, MessageHandler> dartHandlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        setMessageHandler(channel, handler, null);
    }

    @Override
    public synchronized void setMessageHandler(String channel, MessageHandler handler, ComponentFactory taskQueue) {
        if (handler == null) {
            handlers.remove(channel);
            handlerQueues.remove(channel);
            return;
        }
        Executor queue = null;
        if (taskQueue != null) {
            queue = taskQueues.get(taskQueue);
            if (queue == null) {
                throw new IllegalArgumentException("Unrecognized TaskQueue, use BinaryMessenger to create your TaskQueue (ex makeBackgroundTaskQueue).");
            }
        }
        handlers.put(channel, handler);
        handlerQueues.put(channel, queue);
    }

    @Override
    public synchronized ComponentFactory makeBackgroundTaskQueue(QueueOptions options) {
        ComponentFactory token = new ComponentFactory(0);
        taskQueues.put(token, options == null || options.serial ? Executors.newSingleThreadExecutor() : Executors.newCachedThreadPool());
        return token;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    /** A platform-to-Dart message: delivered to the Dart side's handler, or answered with null when Dart has none. */
    @Override
    public void send(String channel, ByteBuffer message, Reply reply) {
        // Here the reply can come before send returns; in Flutter, send returns first and the
        // reply comes later from the engine.
        MessageHandler dart;
        synchronized (this) {
            dart = dartHandlers.get(channel);
        }
        Reply toPlatform = new OnceReply(channel, reply);
        if (dart == null) {
            toPlatform.reply(null);
            return;
        }
        dart.onMessage(transmit(message), toPlatform);
    }

    /** The Dart side listens on a channel (null stops listening). */
    public synchronized void setDartHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    /**
     * A Dart-to-platform message: runs the handler registered for the channel (on its task queue
     * when it has one) and hands its single answer back to Dart; without a handler Dart gets null.
     */
    public void dispatchFromDart(String channel, ByteBuffer message, Reply toDart) {
        MessageHandler handler;
        Executor queue;
        synchronized (this) {
            handler = handlers.get(channel);
            queue = handlerQueues.get(channel);
        }
        OnceReply reply = new OnceReply(channel, toDart);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        ByteBuffer payload = transmit(message);
        Runnable delivery = () -> {
            try {
                handler.onMessage(payload, reply);
            } catch (RuntimeException e) {
                Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
                if (!reply.done.get()) {
                    reply.reply(null);
                }
            }
        };
        if (queue == null) {
            delivery.run();
        } else {
            queue.execute(delivery);
        }
    }

    /** A reply may be sent once; the bytes reach the other side as a fresh buffer. */
    private static final class OnceReply implements Reply {
        final AtomicBoolean done = new AtomicBoolean();
        private final String channel;
        private final Reply target;

        OnceReply(String channel, Reply target) {
            this.channel = channel;
            this.target = target;
        }

        @Override
        public void reply(ByteBuffer bytes) {
            if (done.getAndSet(true)) {
                throw new IllegalStateException("Reply already submitted on " + channel);
            }
            if (target != null) {
                target.reply(transmit(bytes));
            }
        }
    }

    /** Copies what a sender wrote: up to its position when it left it at the end, else up to its limit. */
    private static ByteBuffer transmit(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        ByteBuffer source = message.duplicate();
        if (source.position() != 0) {
            source.flip();
        }
        ByteBuffer copy = ByteBuffer.allocateDirect(source.remaining()).order(ByteOrder.nativeOrder());
        copy.put(source).flip();
        return copy;
    }
}
