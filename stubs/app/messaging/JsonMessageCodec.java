// Stand-in for Flutter's JSONMessageCodec: a message is JSON text (org.json values: JSONObject, JSONArray, String, Number, Boolean).
package app.messaging;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonMessageCodec implements MessageCodec {
    public static final JsonMessageCodec INSTANCE = new JsonMessageCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        Object json = JSONObject.wrap(message);
        if (json == null) {
            throw new IllegalArgumentException("Unsupported value: " + message);
        }
        return StringCodec.INSTANCE.encodeMessage(json instanceof String ? JSONObject.quote((String) json) : json.toString());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        try {
            JSONTokener tokener = new JSONTokener(StringCodec.INSTANCE.decodeMessage(message));
            Object value = tokener.nextValue();
            if (tokener.more()) {
                throw new IllegalArgumentException("Invalid JSON");
            }
            return value;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
