// Stand-in for Flutter's PlatformViewsChannel.PlatformViewsHandler: what "flutter/platform_views" calls do to the engine's platform views.
package app.views;

import app.callbacks.ResizeCallback;
import app.viewrequests.CreationRequest;

public interface PlatformViewsHandler {
    boolean isSurfaceMode();

    /** Returns the id of the texture the view is drawn into. */
    long createTextureView(CreationRequest request);

    void createHybridView(CreationRequest request);

    void createSurfaceView(CreationRequest request);

    void offset(int viewId, double top, double left);

    void resize(ResizeRequest request, ResizeCallback callback);

    void clearFocus(int viewId);

    void synchronizeToNativeViewHierarchy(boolean synchronize);

    void onTouch(TouchEvent touch);

    void setDirection(int viewId, int direction);

    void dispose(int viewId);
}
