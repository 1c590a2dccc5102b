// Stand-in for Flutter's TextInputChannel: decodes "flutter/textinput" calls (JSON codec) for the text-input handler.
package io.flutter.embedding.engine.systemchannels;

import app.adapter.DelegatingAdapter;
import app.core.ResourceHolder;
import app.messaging.CallHandler;
import app.messaging.CallResult;
import app.messaging.JsonMethodCodec;
import app.messaging.Messenger;
import app.secure.StorageHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import z7.Configuration;
import z7.TextEditState;

public class TextInputChannel implements CallHandler {
    /** Set by the text-input plugin; without one, calls get no answer. */
    public DelegatingAdapter handler;
    public final StorageHelper channel;

    public TextInputChannel(Messenger messenger) {
        channel = new StorageHelper(messenger, "flutter/textinput", JsonMethodCodec.INSTANCE, null, 3, false);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(ResourceHolder call, CallResult result) {
        if (handler == null) {
            return;
        }
        Object args = call.secondary;
        try {
            switch ((String) call.primary) {
                case "TextInput.setClient": {
                    JSONArray list = (JSONArray) args;
                    handler.startInput(list.getInt(0), Configuration.fromJson(list.getJSONObject(1)));
                    break;
                }
                case "TextInput.setPlatformViewClient": {
                    JSONObject map = (JSONObject) args;
                    handler.onFocusChanged(map.getInt("platformViewId"), map.optBoolean("usesVirtualDisplay", false));
                    break;
                }
                case "TextInput.setEditingState":
                    handler.updateEditingState(TextEditState.fromJson((JSONObject) args));
                    break;
                case "TextInput.setEditableSizeAndTransform": {
                    JSONObject map = (JSONObject) args;
                    JSONArray transform = map.getJSONArray("transform");
                    double[] matrix = new double[16];
                    for (int index = 0; index < 16; index++) {
                        matrix[index] = transform.getDouble(index);
                    }
                    handler.updateTransform(map.getDouble("width"), map.getDouble("height"), matrix);
                    break;
                }
                // The Flutter channel handles TextInput.show, TextInput.hide,
                // TextInput.clearClient and other calls, but in this stub they reach this branch
                // and are answered as not implemented.
                default:
                    result.notImplemented();
                    return;
            }
            result.success(null);
        } catch (JSONException e) {
            result.error("error", "JSON error: " + e.getMessage(), null);
        }
    }
}
