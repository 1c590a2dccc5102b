// Stand-in for Flutter's TextInputPlugin.InputTarget: the input target's type b and its client or platform-view id a.
package b1;

import io.flutter.plugin.editing.InputTargetType;

public class InputTarget {
    public final int a;
    public final InputTargetType b;

    public InputTarget(InputTargetType type, int id) {
        this.b = type;
        this.a = id;
    }
}
