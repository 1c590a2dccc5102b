// Stand-in for Flutter's PlatformPlugin: applies "flutter/platform" requests to the activity (system bars and overlays); platformPluginDelegate is the host's PlatformPluginDelegate.
package app.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.ui.SystemUiStyle;
import p7.PlatformPluginDelegate;
import u0.PlatformChannel;

public class PlatformPlugin {
    public final Activity activity;
    public final PlatformPluginDelegate platformPluginDelegate;
    public final PlatformChannel channel;
    /** The system UI visibility flags last asked for (overlays or mode). */
    public int overlayFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    /** The system chrome style last asked for. */
    public SystemUiStyle style;

    public PlatformPlugin(Activity activity, PlatformChannel channel, PlatformPluginDelegate delegate) {
        this.activity = activity;
        this.platformPluginDelegate = delegate;
        this.channel = channel;
        channel.messageHandler = new PlatformCallHandler(this);
    }

    /** Colours and icon brightness of the status and navigation bars; null values leave the bar as it is. */
    public void setSystemChromeSystemUIOverlayStyle(SystemUiStyle style) {
        Window window = activity.getWindow();
        View view = window.getDecorView();
        int flags = view.getSystemUiVisibility();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (style.second != null) {
            // Dark icons need a light status bar.
            flags = style.second == PlatformChannel.Brightness.DARK ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (style.first != null) {
            window.setStatusBarColor((Integer) style.first);
        }
        if (style.third != null && Build.VERSION.SDK_INT >= 29) {
            window.setStatusBarContrastEnforced((Boolean) style.third);
        }
        if (style.fifth != null && Build.VERSION.SDK_INT >= 26) {
            flags = style.fifth == PlatformChannel.Brightness.DARK ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        if (style.fourth != null) {
            window.setNavigationBarColor((Integer) style.fourth);
        }
        if (style.sixth != null && Build.VERSION.SDK_INT >= 28) {
            window.setNavigationBarDividerColor((Integer) style.sixth);
        }
        if (style.seventh != null && Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced((Boolean) style.seventh);
        }
        view.setSystemUiVisibility(flags);
        this.style = style;
    }

    /** Re-applies the asked-for overlays, then the style. */
    public void updateSystemUiOverlays() {
        activity.getWindow().getDecorView().setSystemUiVisibility(overlayFlags);
        if (style != null) {
            setSystemChromeSystemUIOverlayStyle(style);
        }
    }
}
