// Stand-in for CameraX's FutureCallback failure half, as PlatformChannelHandler implements it.
package app.futures;

public interface EventListener {
    void onError(Throwable throwable);
}
