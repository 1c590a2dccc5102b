// Stand-in for Flutter's PlatformViewRegistry: view factories by view type (T).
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

    public final Map<String, ViewFactory> T = new HashMap<>();

    public boolean registerViewFactory(String viewType, ViewFactory factory) {
        if (T.containsKey(viewType)) {
            return false;
        }
        T.put(viewType, factory);
        return true;
    }
}
