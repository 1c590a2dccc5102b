// Stand-in for two Flutter classes merged: KeyboardChannel's method handler (target = the "flutter/keyboard" channel, values = the pressed keys) and ProcessTextChannel (target = its ProcessTextMethodHandler).
package app.channel;

import app.core.ResourceHolder;
import app.keys.KeyboardStateSource;
import app.messaging.CallHandler;
import app.messaging.CallResult;
import app.messaging.Messenger;
import app.messaging.MethodCodec;
import app.platform.PlatformChannelHandler;
import app.secure.StorageHelper;

import java.util.Map;

public class SystemChromeHandler implements CallHandler {
    public Object target;
    public Map values;

    /** The keyboard channel's handler; its fields are set by the channel. */
    public SystemChromeHandler() {
    }

    /** ProcessTextChannel: opens "flutter/processtext" (standard codec) with its parsing handler. */
    public SystemChromeHandler(Messenger messenger) {
        new StorageHelper(messenger, "flutter/processtext", MethodCodec.INSTANCE, null, 3, false).setMethodCallHandler(new PlatformChannelHandler(this, 20));
    }

    /** Keyboard role: "getKeyboardState" answers the pressed keys the engine reports (the last known ones without a source). */
    @Override
    public void onMethodCall(ResourceHolder call, CallResult result) {
        if (!"getKeyboardState".equals(call.primary)) {
            result.notImplemented();
            return;
        }
        KeyboardStateSource source = (KeyboardStateSource) ((PlatformChannelHandler) target).delegate;
        if (source != null) {
            try {
                values = source.getKeyboardState();
            } catch (IllegalStateException e) {
                result.error("error", e.getMessage(), null);
                return;
            }
        }
        result.success(values);
    }
}
