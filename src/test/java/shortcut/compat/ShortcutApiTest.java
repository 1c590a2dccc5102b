package shortcut.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.os.PersistableBundle;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutApiTest {
    @Test
    public void buildsTheToggleShortcut() {
        Context context = RuntimeEnvironment.getApplication();
        ShortcutInfo.Builder builder = ShortcutApi.createBuilder(context).setShortLabel("Toggle");
        PersistableBundle extras = new PersistableBundle();
        extras.putString("action", "toggle");
        ShortcutApi.setExtras(builder, extras);
        ShortcutApi.setLongLabel(builder, "Toggle the proxy");
        ShortcutApi.setDisabledMessage(builder, "Unavailable");
        ShortcutApi.resetRank(builder);
        ShortcutInfo info = builder.build();
        assertEquals("toggle", info.getId());
        assertEquals(0, info.getRank());
        assertEquals("Toggle the proxy", info.getLongLabel());
        assertEquals("Unavailable", info.getDisabledMessage());
        assertEquals("toggle", info.getExtras().getString("action"));

        EditorInfo editorInfo = new EditorInfo();
        ShortcutApi.setContentMimeTypes(editorInfo, new String[] {"image/png"});
        assertArrayEquals(new String[] {"image/png"}, editorInfo.contentMimeTypes);
    }
}
