// Stand-in for CameraX's FutureCallback.
package d0;

public interface FutureCallback<T> {
    /** onSuccess */
    void a(T result);

    void onFailure(Throwable error);
}
