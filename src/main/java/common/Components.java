package common;

import android.content.ComponentName;

import com.follow.clash.service.VpnService;

import app.retry.AppScope;

/**
 * Where the app's command intents (START, STOP, TOGGLE) go: the VPN service.
 */
public final class Components {
    /**
     * Resolved once, when the class loads, from AppScope's package name.
     */
    public static final ComponentName component = new ComponentName(AppScope.packageName(), VpnService.class.getName());

    private Components() {
    }
}
