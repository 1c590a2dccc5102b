// Stand-in for Flutter's AccessibilityBridge message handler object: gives the channel handler its bridge.
package io.flutter.view;

public class AccessibilityMessageHandler {
    public final AccessibilityBridge bridge;

    public AccessibilityMessageHandler(AccessibilityBridge bridge) {
        this.bridge = bridge;
    }
}
