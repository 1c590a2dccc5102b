// Stand-in for Play services' OnSuccessListener under its obfuscated name (a = onSuccess).
package w4;

import app.tasks.SuccessListener;

public interface d_2 extends SuccessListener {
    void a(Object result);

    @Override
    default void onSuccess(Object result) {
        a(result);
    }
}
