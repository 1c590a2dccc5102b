/*
 * Builds a shortcut through ShortcutApi's helpers and checks the resulting ShortcutInfo. The
 * builder from createBuilder carries the id "toggle", and the two helpers set the long label and
 * the disabled message. resetRank turns the rank of 3 set earlier back to 0.
 */
package shortcut.compat;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutApiTest {
    @Test
    public void buildsTheToggleShortcut() {
        Context context = RuntimeEnvironment.getApplication();
        ShortcutInfo.Builder builder = ShortcutApi.createBuilder(context).setShortLabel("Toggle").setRank(3);
        ShortcutApi.setLongLabel(builder, "Toggle the proxy");
        ShortcutApi.setDisabledMessage(builder, "Proxy unavailable");
        ShortcutApi.resetRank(builder);
        ShortcutInfo info = builder.build();
        assertEquals("toggle", info.getId());
        assertEquals(0, info.getRank());
        assertEquals("Toggle the proxy", info.getLongLabel());
        assertEquals("Proxy unavailable", info.getDisabledMessage());
    }
}
