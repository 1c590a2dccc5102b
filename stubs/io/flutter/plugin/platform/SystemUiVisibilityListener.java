// Stand-in for Flutter's PlatformPlugin system-UI listener: reports to Dart whether the system overlays became visible.
package io.flutter.plugin.platform;

import android.view.View;

import app.adapter.PlatformPlugin;

public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private final PlatformPlugin platform;
    private final View decorView;

    public SystemUiVisibilityListener(PlatformPlugin platform, View decorView) {
        this.platform = platform;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        decorView.post(() -> platform.channel.systemChromeChanged((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0));
    }
}
