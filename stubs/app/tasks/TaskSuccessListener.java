// Stand-in for Play services' OnSuccessListener under the name MultiCallback uses (accept).
package app.tasks;

public interface TaskSuccessListener extends SuccessListener {
    void accept(Object value);

    @Override
    default void onSuccess(Object result) {
        accept(result);
    }
}
