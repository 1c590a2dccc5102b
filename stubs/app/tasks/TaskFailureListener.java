// Stand-in for Play services' OnFailureListener under the name MultiCallback uses (onError).
package app.tasks;

public interface TaskFailureListener extends FailureListener {
    void onError(Exception exception);

    @Override
    default void onFailure(Exception exception) {
        onError(exception);
    }
}
