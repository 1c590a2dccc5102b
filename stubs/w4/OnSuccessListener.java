// Stand-in for Play services' OnSuccessListener (a = onSuccess).
package w4;

import app.tasks.SuccessListener;

public interface OnSuccessListener extends SuccessListener {
    void a(Object result);

    @Override
    default void onSuccess(Object result) {
        a(result);
    }
}
