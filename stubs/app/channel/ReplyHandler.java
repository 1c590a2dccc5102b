// Stand-in for Flutter's BasicMessageChannel.Reply: receives the decoded answer to a message (null when there is none).
package app.channel;

public interface ReplyHandler {
    void onKeyResult(Object reply);
}
