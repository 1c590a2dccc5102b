// Stand-in for profileinstaller's ProfileInstallReceiver: only the skip-file action (no profile writer here);
// writes or deletes the skip file and reports 10 / 11 (7 on an I/O error) through the app's diagnostics.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.platform.PlatformChannelHandler;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProfileInstallReceiver extends BroadcastReceiver {
    public static final String ACTION_SKIP_FILE = "androidx.profileinstaller.action.SKIP_FILE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_SKIP_FILE.equals(intent.getAction())) {
            return;
        }
        PlatformChannelHandler diagnostics = new PlatformChannelHandler(this, 19);
        File skipFile = new File(context.getFilesDir(), "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        String operation = intent.getStringExtra("EXTRA_SKIP_FILE_OPERATION");
        if ("DELETE_SKIP_FILE".equals(operation)) {
            skipFile.delete();
            diagnostics.onResultReceived(11, null);
            return;
        }
        if (!"WRITE_SKIP_FILE".equals(operation)) {
            return;
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(skipFile))) {
            out.writeLong(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime);
        } catch (IOException | PackageManager.NameNotFoundException e) {
            diagnostics.onResultReceived(7, e);
            return;
        }
        diagnostics.onResultReceived(10, null);
    }
}
