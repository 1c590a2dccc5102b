// Stand-in for Flutter's TextInputPlugin.InputTarget: the input target's type and its client or platform-view id.
package b1;

import io.flutter.plugin.editing.InputTargetType;

public class InputTarget {
    public final int id;
    public final InputTargetType type;

    public InputTarget(InputTargetType type, int id) {
        this.type = type;
        this.id = id;
    }
}
