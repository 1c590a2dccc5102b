// Stand-in for the API 28 helper that builds an ActivityManager.TaskDescription from a label and a colour (no icon).
package f1;

import android.app.ActivityManager;

public final class TaskDescriptions {
    private TaskDescriptions() {
    }

    public static ActivityManager.TaskDescription create(String label, int color) {
        return new ActivityManager.TaskDescription(label, 0, color);
    }
}
