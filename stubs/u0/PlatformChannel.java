// Stand-in for Flutter's PlatformChannel and LocalizationChannel (one class): opens "flutter/platform" (kind 27) or "flutter/localization" (kind 25) with the JSON method codec and decodes their arguments; messageHandler is the plugin's handler.
package u0;

import app.messaging.JsonMethodCodec;
import app.messaging.Messenger;
import app.platform.PlatformBridge;
import app.secure.StorageHelper;
import app.ui.SystemUiStyle;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformChannel {
    public enum Overlay {
        TOP_OVERLAYS("SystemUiOverlay.top"),
        BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

        private final String encodedName;

        Overlay(String encodedName) {
            this.encodedName = encodedName;
        }

        static Overlay fromValue(String encodedName) throws NoSuchFieldException {
            for (Overlay overlay : values()) {
                if (overlay.encodedName.equals(encodedName)) {
                    return overlay;
                }
            }
            throw new NoSuchFieldException("No such SystemUiOverlay: " + encodedName);
        }
    }

    public enum Brightness {
        LIGHT("Brightness.light"),
        DARK("Brightness.dark");

        private final String encodedName;

        Brightness(String encodedName) {
            this.encodedName = encodedName;
        }

        static Brightness fromValue(String encodedName) throws NoSuchFieldException {
            for (Brightness brightness : values()) {
                if (brightness.encodedName.equals(encodedName)) {
                    return brightness;
                }
            }
            throw new NoSuchFieldException("No such Brightness: " + encodedName);
        }
    }

    /** The plugin's message handler (app.adapter.PlatformCallHandler); null leaves the calls unanswered. */
    public Object messageHandler;
    public final StorageHelper channel;

    public PlatformChannel(Messenger messenger, int kind) {
        channel = new StorageHelper(messenger, kind == 25 ? "flutter/localization" : "flutter/platform", JsonMethodCodec.INSTANCE, null, 3, false);
        channel.setMethodCallHandler(new PlatformBridge(this, kind));
    }

    /** Tells Dart whether the system overlays are visible. */
    public void systemChromeChanged(boolean overlaysAreVisible) {
        channel.invokeMethod("SystemChrome.systemUIChange", Arrays.asList(overlaysAreVisible), null);
    }

    /**
     * The channel argument is never read here, while Flutter's own decoder is an instance method
     * of the channel.
     */
    public static ArrayList<Overlay> decodeSystemUiOverlays(PlatformChannel channel, JSONArray encodedOverlays) throws JSONException, NoSuchFieldException {
        ArrayList<Overlay> overlays = new ArrayList<>();
        for (int index = 0; index < encodedOverlays.length(); index++) {
            overlays.add(Overlay.fromValue(encodedOverlays.getString(index)));
        }
        return overlays;
    }

    /**
     * The system chrome style: status bar colour, icon brightness, contrast enforced; navigation bar
     * colour, icon brightness, divider colour, contrast enforced. Absent values are null.
     */
    public static SystemUiStyle decodeSystemChromeStyle(PlatformChannel channel, JSONObject style) throws JSONException, NoSuchFieldException {
        // The channel argument is ignored here as well, while Flutter reads the same keys from an
        // instance method.
        return new SystemUiStyle(
                style.isNull("statusBarColor") ? null : style.getInt("statusBarColor"),
                style.isNull("statusBarIconBrightness") ? null : Brightness.fromValue(style.getString("statusBarIconBrightness")),
                style.isNull("systemStatusBarContrastEnforced") ? null : style.getBoolean("systemStatusBarContrastEnforced"),
                style.isNull("systemNavigationBarColor") ? null : style.getInt("systemNavigationBarColor"),
                style.isNull("systemNavigationBarIconBrightness") ? null : Brightness.fromValue(style.getString("systemNavigationBarIconBrightness")),
                style.isNull("systemNavigationBarDividerColor") ? null : style.getInt("systemNavigationBarDividerColor"),
                style.isNull("systemNavigationBarContrastEnforced") ? null : style.getBoolean("systemNavigationBarContrastEnforced"));
    }
}
