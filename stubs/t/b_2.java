// Stand-in for CameraX camera2 interop's Camera2CameraControl: active flag, pending update and its completer.
package t;

import java.util.concurrent.Executor;

import app.futures.Completer;
import n.n_2;

public final class b_2 {
    public boolean a;
    public boolean b;
    public final n_2 c;
    public final Executor d;
    public Completer g;

    public b_2(n_2 control, Executor executor) {
        this.c = control;
        this.d = executor;
    }
}
