// Stand-in for Flutter's channel reply decoders: kind 0 decodes a message answer for a BasicMessageChannel reply, kind 1 a method-call envelope for a MethodChannel.Result.
package messaging;

import app.channel.ReplyHandler;
import app.messaging.CallResult;
import app.messaging.FlutterException;
import app.messaging.MessageCodec;
import app.messaging.MethodCodec;
import app.messaging.Reply;
import app.secure.StorageHelper;

import android.util.Log;

import java.nio.ByteBuffer;

public class ReplyAdapter implements Reply {
    private final StorageHelper channel;
    private final Object callback;
    private final int kind;

    public ReplyAdapter(StorageHelper channel, Object callback, int kind) {
        this.channel = channel;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void reply(ByteBuffer reply) {
        if (kind == 0) {
            try {
                ((ReplyHandler) callback).onKeyResult(((MessageCodec) channel.third).decodeMessage(reply));
            } catch (RuntimeException e) {
                Log.e("BasicMessageChannel#" + channel.second, "Failed to handle message reply", e);
            }
            return;
        }
        CallResult result = (CallResult) callback;
        try {
            if (reply == null) {
                result.notImplemented();
                return;
            }
            try {
                result.success(((MethodCodec) channel.third).decodeEnvelope(reply));
            } catch (FlutterException e) {
                result.error(e.code, e.getMessage(), e.details);
            }
        } catch (RuntimeException e) {
            Log.e("MethodChannel#" + channel.second, "Failed to handle method call result", e);
        }
    }
}
