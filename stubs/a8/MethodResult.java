// Stand-in for the Result Flutter's MethodChannel hands to a method-call handler: encodes the answer as an envelope with the channel's codec and replies once.
package a8;

import app.core.ResourceHolder;
import app.messaging.CallResult;
import app.messaging.MethodCodec;
import app.messaging.Reply;
import app.secure.StorageHelper;

public class MethodResult implements CallResult {
    private final ResourceHolder handler;
    private final Reply reply;

    /** handler: the channel's incoming-call handler (its secondary is the channel); reply: the binary reply. */
    public MethodResult(Object handler, Object reply, int kind) {
        this.handler = (ResourceHolder) handler;
        this.reply = (Reply) reply;
    }

    private MethodCodec codec() {
        return (MethodCodec) ((StorageHelper) handler.secondary).third;
    }

    @Override
    public void success(Object result) {
        reply.reply(codec().encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        reply.reply(codec().encodeErrorEnvelope(code, message, details));
    }

    @Override
    public void notImplemented() {
        reply.reply(null);
    }
}
