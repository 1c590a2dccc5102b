/*
 * Static pass-through helpers that apply single settings to a ShortcutInfo builder or an
 * EditorInfo, with no state of their own. Each builder created here uses the fixed id toggle, so
 * shortcuts made from it share one identity.
 */
package shortcut.compat;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.PersistableBundle;
import android.view.inputmethod.EditorInfo;

public abstract class ShortcutApi {
    public static ShortcutInfo.Builder createBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "toggle");
    }

    public static void noop() {
    }

    public static void setLongLabel(ShortcutInfo.Builder builder, CharSequence longLabel) {
        builder.setLongLabel(longLabel);
    }

    public static void setIcon(ShortcutInfo.Builder builder, Icon icon) {
        builder.setIcon(icon);
    }

    public static void setExtras(ShortcutInfo.Builder builder, PersistableBundle extras) {
        builder.setExtras(extras);
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        editorInfo.contentMimeTypes = mimeTypes;
    }

    public static void setDisabledMessage(ShortcutInfo.Builder builder, CharSequence disabledMessage) {
        builder.setDisabledMessage(disabledMessage);
    }

    /**
     * Rank 0 is the lowest rank, which places the shortcut first among its activity's shortcuts.
     */
    public static void resetRank(ShortcutInfo.Builder builder) {
        builder.setRank(0);
    }
}
