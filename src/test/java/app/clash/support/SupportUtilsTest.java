/*
 * Tests SupportUtils in three areas. splitIntoChunks sizes the byte chunks of a string, command
 * intents are addressed to the app's own package and component, and byte counts are formatted with
 * a unit.
 */
package app.clash.support;

import static org.junit.Assert.*;

import android.content.Intent;

import com.follow.clash.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.retry.AppScope;
import app.retry.ServiceCommand;
import common.Components;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportUtilsTest {
    /**
     * Each chunk is a byte array. Every "a" in these inputs becomes one byte, so the sizes match
     * character counts.
     */
    private static List<Integer> chunkSizes(String text) {
        List<Integer> sizes = new ArrayList<>();
        for (Object chunk : SupportUtils.splitIntoChunks(text)) {
            sizes.add(((byte[]) chunk).length);
        }
        return sizes;
    }

    @Test
    public void chunkSizeGrowsAtEachBoundary() {
        // Up to 102400 bytes stay in a single chunk.
        assertEquals(List.of(102400), chunkSizes("a".repeat(102400)));
        // One byte more switches to 65536-byte chunks: 65536 + 36865 = 102401.
        assertEquals(List.of(65536, 36865), chunkSizes("a".repeat(102401)));
        assertEquals(65536, (int) chunkSizes("a".repeat(1048576)).get(0));
        // At 1048576 bytes the chunk size is still 65536; one byte more doubles it to 131072.
        assertEquals(131072, (int) chunkSizes("a".repeat(1048577)).get(0));
    }

    @Test
    public void commandIntentsTargetThePackage() {
        String pkg = AppScope.packageName();
        assertEquals(pkg + ".action.START", SupportUtils.getActionName(ServiceCommand.START));
        Intent command = SupportUtils.createComponentIntent(ServiceCommand.STOP);
        assertEquals(pkg + ".action.STOP", command.getAction());
        assertEquals(pkg, command.getPackage());
        assertEquals(Components.component, command.getComponent());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, command.getFlags());
    }

    @Test
    public void formatsByteSizes() {
        Locale saved = Locale.getDefault();
        // Pinning the locale to US keeps the decimal separator a dot, and the finally block
        // restores the previous default.
        Locale.setDefault(Locale.US);
        try {
            // 5 << 50 is 5 × 1024^5 = 5120 × 1024^4, so it is shown as 5120.0 in TB rather than in
            // a larger unit.
            assertEquals("5120.0TB", SupportUtils.formatByteSize(5L << 50));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
