// Stand-in for Flutter's FlutterActivity, the host's part only: creates the engine, has the activity register its
// plug-ins on it, and passes activity and permission results on to the plug-ins that listen for them.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.engine.EngineExecutor;

import java.util.ArrayList;
import java.util.List;

public class FlutterActivity extends Activity {
    /** PluginRegistry's ActivityResultListener: true when the result was meant for it. */
    public interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /** PluginRegistry's RequestPermissionsResultListener: true when the result was meant for it. */
    public interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    private final List<ActivityResultListener> activityResultListeners = new ArrayList<>();
    private final List<RequestPermissionsResultListener> permissionsResultListeners = new ArrayList<>();
    private EngineExecutor flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new EngineExecutor();
        configureFlutterEngine(flutterEngine);
    }

    /** Where the app registers its plug-ins on the new engine. */
    public void configureFlutterEngine(EngineExecutor flutterEngine) {
    }

    public EngineExecutor getFlutterEngine() {
        return flutterEngine;
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    public void addRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
        permissionsResultListeners.add(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This stops at the first listener that returns true, while Flutter calls every listener.
        for (ActivityResultListener listener : activityResultListeners) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This also stops at the first true, unlike Flutter.
        for (RequestPermissionsResultListener listener : permissionsResultListeners) {
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
