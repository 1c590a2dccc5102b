// Stand-in for Flutter's StandardMethodCodec: method calls and envelopes in the standard binary format.
package app.messaging;

import app.core.ResourceHolder;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class StandardMethodCodec implements MethodCodec {
    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    @Override
    public ByteBuffer encodeMethodCall(ResourceHolder call) {
        StandardMessageCodec.Output out = new StandardMessageCodec.Output();
        // Static writeValue and readValue are called throughout, so the messageCodec field is
        // never consulted and a subclass's overrides of writeValue or readValue have no effect;
        // Flutter's StandardMethodCodec calls them on that instance.
        StandardMessageCodec.writeValue(out, call.primary);
        StandardMessageCodec.writeValue(out, call.secondary);
        return out.toBuffer();
    }

    @Override
    public ResourceHolder decodeMethodCall(ByteBuffer message) {
        message.order(ByteOrder.nativeOrder());
        Object method = StandardMessageCodec.readValue(message);
        Object arguments = StandardMessageCodec.readValue(message);
        if (method instanceof String && !message.hasRemaining()) {
            return new ResourceHolder(method, arguments, 6, false);
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        StandardMessageCodec.Output out = new StandardMessageCodec.Output();
        out.write(0);
        StandardMessageCodec.writeValue(out, result);
        return out.toBuffer();
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        StandardMessageCodec.Output out = new StandardMessageCodec.Output();
        out.write(1);
        StandardMessageCodec.writeValue(out, code);
        StandardMessageCodec.writeValue(out, message);
        StandardMessageCodec.writeValue(out, details instanceof Throwable ? Log.getStackTraceString((Throwable) details) : details);
        return out.toBuffer();
    }

    @Override
    public ByteBuffer encodeErrorEnvelopeWithStacktrace(String message, String stacktrace) {
        StandardMessageCodec.Output out = new StandardMessageCodec.Output();
        out.write(1);
        StandardMessageCodec.writeValue(out, "error");
        StandardMessageCodec.writeValue(out, message);
        StandardMessageCodec.writeValue(out, null);
        StandardMessageCodec.writeValue(out, stacktrace);
        return out.toBuffer();
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(ByteOrder.nativeOrder());
        byte flag = envelope.get();
        if (flag == 0) {
            Object result = StandardMessageCodec.readValue(envelope);
            if (!envelope.hasRemaining()) {
                return result;
            }
        } else if (flag == 1) {
            Object code = StandardMessageCodec.readValue(envelope);
            Object message = StandardMessageCodec.readValue(envelope);
            Object details = StandardMessageCodec.readValue(envelope);
            if (envelope.hasRemaining()) {
                StandardMessageCodec.readValue(envelope); // the stack trace
            }
            if (code instanceof String && (message == null || message instanceof String) && !envelope.hasRemaining()) {
                throw new FlutterException((String) code, (String) message, details);
            }
        }
        throw new IllegalArgumentException("Envelope corrupted");
    }
}
