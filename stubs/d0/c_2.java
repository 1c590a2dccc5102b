// Stand-in for CameraX's FutureCallback.
package d0;

public interface c_2<T> {
    /** onSuccess */
    void a(T result);

    /** onFailure */
    void v(Throwable error);
}
