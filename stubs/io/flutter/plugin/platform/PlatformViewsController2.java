// Stand-in for Flutter's PlatformViewsController2: the engine's platform views for "flutter/platform_views_2" (registry T, context U, FlutterJNI W, views Z by id, f0 ids in the current frame).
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
    public final PlatformViewRegistry T;
    public final Context U;
    public final FlutterJNI W;
    public final SparseArray<View> Z = new SparseArray<>();
    public final Set<Integer> f0 = new HashSet<>();

    public PlatformViewsController2(PlatformViewRegistry registry, Context context, FlutterJNI flutterJNI) {
        this.T = registry;
        this.U = context;
        this.W = flutterJNI;
    }

    /** Makes the view of a registered type and keeps it under its id, laid out in the given direction. */
    public View createView(int id, String viewType, Object params, int direction) {
        View view = T.T.get(viewType).create(U, id, params);
        view.setLayoutDirection(direction);
        Z.put(id, view);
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
