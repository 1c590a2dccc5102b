// Stand-in for CameraX's MutableOptionsBundle.
package app.adapter;

import a0.h_2;

public final class t1_2 extends x1_2 {
    public static t1_2 f() {
        return new t1_2();
    }

    public void p(h_2 option, Object value) {
        options.put(option, value);
    }
}
