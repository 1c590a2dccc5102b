// Stand-in for Flutter's PlatformPlugin message handler and LocalizationPlugin (one class): what "flutter/platform" and "flutter/localization" calls do. owner is the PlatformPlugin or, for localization, the Context.
package app.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.HapticFeedbackConstants;
import android.view.View;

import java.util.List;
import java.util.Locale;

import u0.PlatformChannel;

public class PlatformCallHandler {
    public final Object owner;

    public PlatformCallHandler(Object owner) {
        this.owner = owner;
    }

    private static final int HIDE_ALL = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

    /** Shows only the listed overlays (top: status bar, bottom: navigation bar). */
    public void showSystemOverlays(List overlays) {
        PlatformPlugin platform = (PlatformPlugin) owner;
        int flags = HIDE_ALL | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        for (Object overlay : overlays) {
            if (overlay == PlatformChannel.Overlay.TOP_OVERLAYS) {
                flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            } else if (overlay == PlatformChannel.Overlay.BOTTOM_OVERLAYS) {
                flags &= ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
        }
        platform.overlayFlags = flags;
        platform.updateSystemUiOverlays();
    }

    public void showSystemUiMode(z7.SystemUiMode mode) {
        PlatformPlugin platform = (PlatformPlugin) owner;
        switch (mode) {
            case LEAN_BACK:
                platform.overlayFlags = HIDE_ALL;
                break;
            case IMMERSIVE:
                platform.overlayFlags = HIDE_ALL | View.SYSTEM_UI_FLAG_IMMERSIVE;
                break;
            case IMMERSIVE_STICKY:
                platform.overlayFlags = HIDE_ALL | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            // Edge-to-edge flags are set here on any API level, while Flutter applies this mode
            // only from API 29 and otherwise returns without updating the overlays.
            case EDGE_TO_EDGE:
                platform.overlayFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                break;
        }
        platform.updateSystemUiOverlays();
    }

    public void vibrateHapticFeedback(z7.HapticFeedbackType type) {
        View view = ((PlatformPlugin) owner).activity.getWindow().getDecorView();
        switch (type) {
            case STANDARD:
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                break;
            case LIGHT_IMPACT:
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                break;
            case MEDIUM_IMPACT:
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                break;
            case HEAVY_IMPACT:
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                break;
            case SELECTION_CLICK:
                view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                break;
        }
    }

    /** The clipboard's first item as text, or null when the clipboard holds nothing. */
    public CharSequence getClipboardData(z7.ClipboardContentFormat format) {
        Activity activity = ((PlatformPlugin) owner).activity;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        return clip.getItemAt(0).coerceToText(activity);
    }

    /** The app's string resource named key, in the given locale when one is given; null when there is none. */
    public String getStringResource(String key, String locale) {
        Context context = (Context) owner;
        Resources resources = context.getResources();
        int id = resources.getIdentifier(key, "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        if (locale == null) {
            return resources.getString(id);
        }
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(locale.replace('_', '-')));
        return context.createConfigurationContext(configuration).getResources().getString(id);
    }
}
