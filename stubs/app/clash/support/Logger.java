// Stand-in for CameraX's Logger (callers use two spellings: debug/warn/error and the outlined a/j).
package app.clash.support;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** debug */
    public static void a(String tag, String message) {
        debug(tag, message);
    }

    /** error */
    public static void j(String tag, String message, Throwable error) {
        error(tag, message, error);
    }
}
