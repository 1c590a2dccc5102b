// Stand-in for Flutter's MethodChannel.MethodCallHandler: handles one decoded method call.
package app.messaging;

import app.core.ResourceHolder;

public interface CallHandler {
    void onMethodCall(ResourceHolder call, CallResult result);
}
