// Stand-in for Flutter's AccessibilityBridge message handler object: gives the channel handler its bridge (a).
package io.flutter.view;

public class b_2 {
    public final q_2 a;

    public b_2(q_2 bridge) {
        this.a = bridge;
    }
}
