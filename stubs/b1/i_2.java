// Stand-in for Flutter's TextInputPlugin.InputTarget: the input target's type b and its client or platform-view id a.
package b1;

import io.flutter.plugin.editing.k;

public class i_2 {
    public final int a;
    public final k b;

    public i_2(k type, int id) {
        this.b = type;
        this.a = id;
    }
}
