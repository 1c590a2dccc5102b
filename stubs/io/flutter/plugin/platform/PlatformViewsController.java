// Stand-in for Flutter's PlatformViewsController: creates the Android views Dart asks for on "flutter/platform_views" inside the Flutter view's container and moves, sizes, focuses, touches and disposes them.
package io.flutter.plugin.platform;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.callbacks.ResizeCallback;
import app.messaging.StandardMessageCodec;
import app.viewrequests.CreationRequest;
import app.views.PlatformViewsHandler;
import app.views.ResizeRequest;
import app.views.TouchEvent;

import java.util.List;

/**
 * Unknown ids throw here through view(), but Flutter's controller logs an error and returns when
 * offsetting, clearing focus on or disposing an unknown view.
 */
public class PlatformViewsController implements PlatformViewsHandler {
    public final PlatformViewRegistry registry;
    public final ViewGroup container;
    public final SparseArray<View> views = new SparseArray<>();
    public boolean surfaceMode;
    public boolean synchronizedToNativeViewHierarchy = true;
    private long nextTextureId;

    public PlatformViewsController(PlatformViewRegistry registry, ViewGroup container) {
        this.registry = registry;
        this.container = container;
    }

    private float density() {
        return container.getResources().getDisplayMetrics().density;
    }

    private View view(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            throw new IllegalStateException("No platform view with id " + viewId);
        }
        return view;
    }

    private View create(CreationRequest request) {
        PlatformViewRegistry.ViewFactory factory = registry.viewFactories.get(request.viewType);
        if (factory == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + request.viewType);
        }
        if (views.get(request.viewId) != null) {
            throw new IllegalStateException("Trying to create an already created platform view, view id: " + request.viewId);
        }
        // Creation params are always decoded with StandardMessageCodec, whereas Flutter decodes
        // them with the codec the factory gives through getCreateArgsCodec.
        Object params = request.params == null ? null : StandardMessageCodec.INSTANCE.decodeMessage(request.params);
        View view = factory.create(container.getContext(), request.viewId, params);
        view.setLayoutDirection(request.direction);
        float density = density();
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                request.width > 0 ? (int) Math.round(request.width * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                request.height > 0 ? (int) Math.round(request.height * density) : ViewGroup.LayoutParams.MATCH_PARENT);
        view.setX((float) (request.left * density));
        view.setY((float) (request.top * density));
        container.addView(view, layout);
        views.put(request.viewId, view);
        return view;
    }

    @Override
    public boolean isSurfaceMode() {
        return surfaceMode;
    }

    @Override
    public long createTextureView(CreationRequest request) {
        // The returned id is only a counter with no texture entry behind it, unlike Flutter, which
        // backs the view with a registered texture and returns that texture's id; all three create
        // modes here just add the view to the container.
        create(request);
        return nextTextureId++;
    }

    @Override
    public void createHybridView(CreationRequest request) {
        create(request);
    }

    @Override
    public void createSurfaceView(CreationRequest request) {
        create(request);
    }

    @Override
    public void offset(int viewId, double top, double left) {
        View view = view(viewId);
        view.setX((float) (left * density()));
        view.setY((float) (top * density()));
    }

    @Override
    public void resize(ResizeRequest request, ResizeCallback callback) {
        View view = views.get(request.viewId);
        if (view == null) {
            callback.run(null, null);
            return;
        }
        float density = density();
        ViewGroup.LayoutParams layout = view.getLayoutParams();
        layout.width = (int) Math.round(request.width * density);
        layout.height = (int) Math.round(request.height * density);
        view.setLayoutParams(layout);
        callback.run(layout.width / (double) density, layout.height / (double) density);
    }

    @Override
    public void clearFocus(int viewId) {
        view(viewId).clearFocus();
    }

    @Override
    public void synchronizeToNativeViewHierarchy(boolean synchronize) {
        synchronizedToNativeViewHierarchy = synchronize;
    }

    /** Delivers the touch with its first pointer's position (the coords list holds x at 7 and y at 8, in logical pixels). */
    @Override
    public void onTouch(TouchEvent touch) {
        View view = view(touch.viewId);
        // Only the first pointer is used, so a multi-touch packet becomes a single-pointer event,
        // unlike Flutter, which rebuilds every pointer's properties and coords.
        List<?> coords = (List<?>) ((List<?>) touch.rawPointerCoords).get(0);
        float density = density();
        float x = (float) (((Number) coords.get(7)).doubleValue() * density);
        float y = (float) (((Number) coords.get(8)).doubleValue() * density);
        MotionEvent event = MotionEvent.obtain(touch.downTime.longValue(), touch.eventTime.longValue(), touch.action, x, y, touch.metaState);
        event.setSource(touch.source);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Override
    public void setDirection(int viewId, int direction) {
        view(viewId).setLayoutDirection(direction);
    }

    @Override
    public void dispose(int viewId) {
        View view = view(viewId);
        views.remove(viewId);
        container.removeView(view);
    }
}
