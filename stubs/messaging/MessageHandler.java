// Stand-in for Flutter's BasicMessageChannel.MessageHandler: gets a decoded message and answers through the typed reply.
package messaging;

import app.channel.ReplyHandler;

public interface MessageHandler {
    void onMessage(Object message, ReplyHandler reply);
}
