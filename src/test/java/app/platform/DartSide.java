package app.platform;

import static org.junit.Assert.assertTrue;

import app.core.ResourceHolder;
import app.engine.EngineExecutor;
import app.messaging.MethodCodec;

import java.nio.ByteBuffer;

/** The Dart end of a channel: sends what the engine would and decodes the single answer. */
final class DartSide {
    static final Object NOT_IMPLEMENTED = new Object();

    private DartSide() {
    }

    static ByteBuffer send(EngineExecutor engine, String channel, ByteBuffer message) {
        // Arrays let the lambda store the reply; the flag separates "never answered" from a null
        // reply, which means not implemented.
        ByteBuffer[] answer = new ByteBuffer[1];
        boolean[] answered = new boolean[1];
        engine.engineMessenger.dispatchFromDart(channel, message, reply -> {
            answer[0] = reply;
            answered[0] = true;
        });
        // The engine must answer within dispatch; a reply that arrives later fails here.
        assertTrue("no answer on " + channel, answered[0]);
        return answer[0];
    }

    /** The call's result; an error envelope throws FlutterException; no result is NOT_IMPLEMENTED. */
    static Object call(EngineExecutor engine, String channel, MethodCodec codec, String method, Object args) {
        ByteBuffer reply = send(engine, channel, codec.encodeMethodCall(new ResourceHolder(method, args, 6, false)));
        // An empty reply becomes NOT_IMPLEMENTED; otherwise the envelope is decoded, and an error
        // envelope throws FlutterException.
        return reply == null ? NOT_IMPLEMENTED : codec.decodeEnvelope(reply);
    }
}
