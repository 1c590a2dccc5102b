// Stand-in for Flutter's ProcessTextPlugin: finds the activities that process text (ACTION_PROCESS_TEXT) and runs one for Dart, answering with the text it returns.
package io.flutter.plugin.text;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.channel.SystemChromeHandler;
import app.messaging.CallResult;
import app.textprocessing.TextProcessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessTextPlugin implements TextProcessor {
    private final Activity activity;
    private final Map<Integer, CallResult> pending = new HashMap<>();
    private int nextRequestCode = 1;

    public ProcessTextPlugin(SystemChromeHandler channel, Activity activity) {
        this.activity = activity;
        channel.target = this;
    }

    private List<ResolveInfo> textActivities() {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        return activity.getPackageManager().queryIntentActivities(intent, 0);
    }

    @Override
    public Map<String, String> queryTextActions() {
        PackageManager packageManager = activity.getPackageManager();
        Map<String, String> actions = new HashMap<>();
        for (ResolveInfo info : textActivities()) {
            actions.put(info.activityInfo.name, String.valueOf(info.loadLabel(packageManager)));
        }
        return actions;
    }

    @Override
    public void processTextAction(String id, String text, boolean readOnly, CallResult result) {
        // Activities are queried afresh on each call, whereas Flutter looks the id up among those
        // cached by queryTextActions and answers with an error if no query has been made yet.
        for (ResolveInfo info : textActivities()) {
            if (info.activityInfo.name.equals(id)) {
                int requestCode = nextRequestCode++;
                pending.put(requestCode, result);
                Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT)
                        .setClassName(info.activityInfo.packageName, id)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_PROCESS_TEXT, text)
                        .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly);
                activity.startActivityForResult(intent, requestCode);
                return;
            }
        }
        result.error("error", "Text processing activity not found", null);
    }

    /** The host passes its activity results on; returns whether one was a text-processing answer. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        CallResult result = pending.remove(requestCode);
        if (result == null) {
            return false;
        }
        result.success(resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(Intent.EXTRA_PROCESS_TEXT) : null);
        return true;
    }
}
