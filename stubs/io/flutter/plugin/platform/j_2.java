// Stand-in for Flutter's PlatformViewsController2: the engine's platform views for "flutter/platform_views_2" (registry T, context U, FlutterJNI W, views Z by id, f0 ids in the current frame).
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import io.flutter.embedding.engine.FlutterJNI;

public class j_2 {
    public final PlatformViewRegistry T;
    public final Context U;
    public final FlutterJNI W;
    public final SparseArray<View> Z = new SparseArray<>();
    public final Set<Integer> f0 = new HashSet<>();

    public j_2(PlatformViewRegistry registry, Context context, FlutterJNI flutterJNI) {
        this.T = registry;
        this.U = context;
        this.W = flutterJNI;
    }
}
