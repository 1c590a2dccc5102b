// Stand-in for Flutter's JSONMethodCodec: a call is {"method", "args"}; a success envelope is [result], an error one [code, message, details].
package app.messaging;

import app.core.ResourceHolder;

import android.util.Log;

import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMethodCodec implements MethodCodec {
    public static final JsonMethodCodec INSTANCE = new JsonMethodCodec();

    @Override
    public ByteBuffer encodeMethodCall(ResourceHolder call) {
        try {
            JSONObject map = new JSONObject();
            map.put("method", call.primary);
            map.put("args", JSONObject.wrap(call.secondary));
            return JsonMessageCodec.INSTANCE.encodeMessage(map);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ResourceHolder decodeMethodCall(ByteBuffer message) {
        Object json = JsonMessageCodec.INSTANCE.decodeMessage(message);
        if (json instanceof JSONObject) {
            JSONObject map = (JSONObject) json;
            Object method = map.opt("method");
            if (method instanceof String) {
                return new ResourceHolder(method, unwrap(map.opt("args")), 6, false);
            }
        }
        throw new IllegalArgumentException("Invalid method call: " + json);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return JsonMessageCodec.INSTANCE.encodeMessage(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        Object wrappedDetails = details instanceof Throwable ? Log.getStackTraceString((Throwable) details) : JSONObject.wrap(details);
        return JsonMessageCodec.INSTANCE.encodeMessage(new JSONArray().put(code).put(JSONObject.wrap(message)).put(wrappedDetails));
    }

    @Override
    public ByteBuffer encodeErrorEnvelopeWithStacktrace(String message, String stacktrace) {
        // The code is fixed to "error" and the details to null here, while Flutter's method takes
        // the code, message, details and stack trace as arguments.
        return JsonMessageCodec.INSTANCE.encodeMessage(new JSONArray().put("error").put(JSONObject.wrap(message)).put(JSONObject.NULL).put(JSONObject.wrap(stacktrace)));
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        Object json = JsonMessageCodec.INSTANCE.decodeMessage(envelope);
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            if (array.length() == 1) {
                return unwrap(array.opt(0));
            }
            Object code = unwrap(array.opt(0));
            Object message = unwrap(array.opt(1));
            if ((array.length() == 3 || array.length() == 4) && code instanceof String && (message == null || message instanceof String)) {
                throw new FlutterException((String) code, (String) message, unwrap(array.opt(2)));
            }
        }
        throw new IllegalArgumentException("Invalid envelope: " + json);
    }

    private static Object unwrap(Object value) {
        return value == JSONObject.NULL ? null : value;
    }
}
