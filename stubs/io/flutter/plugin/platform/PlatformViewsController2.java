// Stand-in for Flutter's PlatformViewsController2: the engine's platform views for "flutter/platform_views_2" (the ids of the views in the current frame apart).
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.flutter.embedding.engine.FlutterJNI;

public class PlatformViewsController2 {
    public final PlatformViewRegistry registry;
    public final Context context;
    public final FlutterJNI flutterJNI;
    public final SparseArray<View> platformViews = new SparseArray<>();
    public final Set<Integer> currentFrameUsedPlatformViewIds = new HashSet<>();

    public PlatformViewsController2(PlatformViewRegistry registry, Context context, FlutterJNI flutterJNI) {
        this.registry = registry;
        this.context = context;
        this.flutterJNI = flutterJNI;
    }

    /** Makes the view of a registered type and keeps it under its id, laid out in the given direction. */
    public View createView(int id, String viewType, Object params, int direction) {
        // An unregistered type fails here with a NullPointerException; Flutter's controller throws
        // IllegalStateException.
        View view = registry.viewFactories.get(viewType).create(context, id, params);
        view.setLayoutDirection(direction);
        platformViews.put(id, view);
        return view;
    }

    /** Hands a touch packet (times, action, meta state, first pointer's logical x and y) to the view, in pixels. */
    public boolean touch(View view, List packet, float density) {
        List coords = (List) ((List) packet.get(6)).get(0);
        MotionEvent event = MotionEvent.obtain(((Number) packet.get(1)).longValue(), ((Number) packet.get(2)).longValue(),
                (Integer) packet.get(3), ((Number) coords.get(7)).floatValue() * density,
                ((Number) coords.get(8)).floatValue() * density, (Integer) packet.get(7));
        return view.dispatchTouchEvent(event);
    }
}
