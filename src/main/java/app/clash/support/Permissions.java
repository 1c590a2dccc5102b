/*
 * Forwards permission checks and requests to the Context and Activity. The outcome of a request
 * arrives later through the activity's permission-result callback, carrying the same requestCode.
 */
package app.clash.support;

import android.app.Activity;
import android.content.Context;

/**
 * Runtime permission check and request.
 */
public final class Permissions {
    private Permissions() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
