// Stand-in for Flutter's AccessibilityChannel: opens "flutter/accessibility" (standard codec) with the message handler; handler is the bridge's handler.
package p7;

import app.messaging.Messenger;
import app.messaging.StandardMessageCodec;
import app.platform.PlatformBridge;
import app.secure.StorageHelper;

public class AccessibilityChannel {
    /** The AccessibilityBridge's message handler, set when a bridge attaches; null drops the messages. */
    public Object handler;
    public final StorageHelper channel;

    public AccessibilityChannel(Messenger messenger) {
        channel = new StorageHelper(messenger, "flutter/accessibility", StandardMessageCodec.INSTANCE, null, 3, false);
        channel.setMessageHandler(new PlatformBridge(this, 23));
    }
}
