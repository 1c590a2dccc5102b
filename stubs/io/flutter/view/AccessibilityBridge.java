// Stand-in for Flutter's AccessibilityBridge: builds and sends accessibility events for semantics nodes of the root view.
package io.flutter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityBridge {
    public final View rootAccessibilityView;
    private final AccessibilityManager accessibilityManager;

    public AccessibilityBridge(View rootView) {
        this.rootAccessibilityView = rootView;
        this.accessibilityManager = (AccessibilityManager) rootView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** A new event of the given type whose source is the virtual view (semantics node) id. */
    public AccessibilityEvent obtainAccessibilityEvent(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(rootAccessibilityView.getContext().getPackageName());
        event.setSource(rootAccessibilityView, virtualViewId);
        return event;
    }

    public void sendAccessibilityEvent(int virtualViewId, int eventType) {
        if (accessibilityManager.isEnabled()) {
            sendAccessibilityEvent(obtainAccessibilityEvent(virtualViewId, eventType));
        }
    }

    public void sendAccessibilityEvent(AccessibilityEvent event) {
        ViewParent parent = rootAccessibilityView.getParent();
        if (accessibilityManager.isEnabled() && parent != null) {
            parent.requestSendAccessibilityEvent(rootAccessibilityView, event);
        }
    }
}
