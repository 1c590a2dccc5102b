// Stand-in for Flutter's AccessibilityBridge: builds and sends accessibility events for semantics nodes of the root view a.
package io.flutter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityBridge {
    public final View a;
    private final AccessibilityManager accessibilityManager;

    public AccessibilityBridge(View rootView) {
        this.a = rootView;
        this.accessibilityManager = (AccessibilityManager) rootView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** A new event of the given type whose source is the virtual view (semantics node) id. */
    public AccessibilityEvent d(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, virtualViewId);
        return event;
    }

    public void g(int virtualViewId, int eventType) {
        if (accessibilityManager.isEnabled()) {
            h(d(virtualViewId, eventType));
        }
    }

    public void h(AccessibilityEvent event) {
        ViewParent parent = a.getParent();
        if (accessibilityManager.isEnabled() && parent != null) {
            parent.requestSendAccessibilityEvent(a, event);
        }
    }
}
