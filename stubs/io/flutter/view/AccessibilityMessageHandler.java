// Stand-in for Flutter's AccessibilityBridge message handler object: gives the channel handler its bridge (a).
package io.flutter.view;

public class AccessibilityMessageHandler {
    public final AccessibilityBridge a;

    public AccessibilityMessageHandler(AccessibilityBridge bridge) {
        this.a = bridge;
    }
}
