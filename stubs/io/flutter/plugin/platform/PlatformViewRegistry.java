// Stand-in for Flutter's PlatformViewRegistry: view factories by view type.
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    /** Makes the Android view for one platform view; params are the creation parameters Dart sent (or null). */
    public interface ViewFactory {
        View create(Context context, int viewId, Object params);
    }

    public final Map<String, ViewFactory> viewFactories = new HashMap<>();

    public boolean registerViewFactory(String viewType, ViewFactory factory) {
        if (viewFactories.containsKey(viewType)) {
            return false;
        }
        viewFactories.put(viewType, factory);
        return true;
    }
}
