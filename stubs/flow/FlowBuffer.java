// Stand-in for an ML Kit component built from the application Context (ComponentFactory type 10).
package flow;

import android.content.Context;

public final class FlowBuffer {
    public final Context context;

    public FlowBuffer(Context context) {
        this.context = context;
    }
}
