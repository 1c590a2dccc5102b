// Stand-in for Flutter's MethodCodec: method calls and their success/error envelopes as bytes.
package app.messaging;

import app.core.ResourceHolder;

import java.nio.ByteBuffer;

public interface MethodCodec {
    /** The standard binary method codec. */
    MethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    ByteBuffer encodeMethodCall(ResourceHolder call);

    ResourceHolder decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

    /** An "error" envelope that also carries the stack trace. */
    ByteBuffer encodeErrorEnvelopeWithStacktrace(String message, String stacktrace);

    /** The result of a success envelope; an error envelope throws {@link FlutterException}. */
    Object decodeEnvelope(ByteBuffer envelope);
}
