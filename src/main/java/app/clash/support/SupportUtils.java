/*
 * Static helpers built around UTF-8 byte chunks, byte-size text, and intents for ServiceCommand
 * and ServiceEvent values. Action strings are built from the application's package name and the
 * enum constant's name. getActionName feeds createComponentIntent, and getBroadcastAction feeds
 * sendBroadcastAction.
 */
package app.clash.support;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.retry.AppScope;
import common.Components;
import app.retry.ServiceCommand;
import app.retry.ServiceEvent;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class SupportUtils {
    public static ArrayList splitIntoChunks(String text) {
        Charset UTF8 = kotlin.text.Charsets.UTF_8;
        byte[] bytes = text.getBytes(UTF8);
        // Up to 102400 bytes stays a single chunk. Up to 1048576 uses 65536-byte chunks, up to
        // 10485760 uses 131072, and anything larger uses 262144.
        int byteCount = bytes.length;
        // Larger payloads are split into larger chunks
        int chunkSize = (byteCount <= 102400) ? byteCount : (byteCount <= 1048576) ? 65536 :
            (byteCount <= 10485760) ? 131072 : 262144;
        List chunks = new ArrayList();
        int offset = 0;
        // For example, 200000 bytes gives chunks of 65536, 65536, 65536 and 3392. An empty string
        // gives chunkSize 0, but the loop never runs, so the list is empty.
        while (offset < byteCount) {
            // min clamps the last chunk to the array end, so end never exceeds the length and the
            // check below always passes.
            int end = Math.min(offset + chunkSize, byteCount);
            Preconditions.checkToIndex(end, bytes.length);
            byte[] chunk = Arrays.copyOfRange(bytes, offset, end);
            chunks.add(chunk);
            offset = end;
        }
        return (ArrayList) chunks;
    }

    /**
     * Takes two passes: the first sums the chunk lengths to size one array, and the second copies
     * the chunks in list order. The bytes are decoded only once they are whole, so a character
     * split across chunks comes back intact.
     */
    public static String joinChunks(List chunks) {
        Charset UTF8 = kotlin.text.Charsets.UTF_8;
        Iterator it = chunks.iterator();
        int totalSize = 0;
        while (it.hasNext()) {
            totalSize += ((byte[]) it.next()).length;
        }
        byte[] combined = new byte[totalSize];
        int offset = 0;
        Iterator it2 = chunks.iterator();
        while (it2.hasNext()) {
            byte[] chunk = (byte[]) it2.next();
            System.arraycopy(chunk, 0, combined, offset, chunk.length);
            offset += chunk.length;
        }
        return new String(combined, UTF8);
    }

    public static final String getBroadcastAction(ServiceEvent serviceEvent) {
        Context context = AppScope.application;
        return outline.Outlined.concat(context.getPackageName(), ".intent.action.", serviceEvent.name());
    }

    public static final String getActionName(ServiceCommand serviceCommand) {
        Context context = AppScope.application;
        return outline.Outlined.concat(context.getPackageName(), ".action.", serviceCommand.name());
    }

    public static final String formatByteSize(long byteCount) {
        Object[] args;
        double size = byteCount;
        int i = 0;
        String[] unit = {"B", "KB", "MB", "GB", "TB"};
        // The index stops at 4, so 2048 TB stays in TB. For example, 1536 gives 1.5 with KB, and
        // 1023 stays at index 0.
        while (size >= 1024.0d && i < 4) {
            size /= 1024.0d;
            i++;
        }
        // Whole bytes print as an integer with the unit appended directly, as in "1023B"; negative
        // counts also end up here.
        if (i == 0) {
            return ((long) size) + unit[i];
        }
        String pattern = outline.Outlined.combine("%.1f", unit[i]);
        args = new Object[]{Double.valueOf(size)};
        // String.format uses the default locale, so the decimal separator depends on it.
        String formatted = String.format(pattern, Arrays.copyOf(args, 1));
        return formatted;
    }

    public static final Intent createActivityIntent(kotlin.reflect.KClass classRef) {
        Context context = AppScope.application;
        Class javaClass = kotlin.jvm.JvmClassMappingKt.getJavaClass(classRef);
        return new Intent(context, javaClass);
    }

    public static final Intent createComponentIntent(ServiceCommand serviceCommand) {
        Intent intent = new Intent();
        intent.setComponent(Components.component);
        intent.setPackage(AppScope.packageName());
        intent.setAction(getActionName(serviceCommand));
        intent.addFlags(402653184);
        return intent;
    }

    public static final PendingIntent createActivityPendingIntent(Intent intent) {
        Context context = AppScope.application;
        // Request code 0 means calls with matching intents share one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    public static final void sendBroadcastAction(ServiceEvent serviceEvent) {
        Intent intent = new Intent();
        intent.setAction(getBroadcastAction(serviceEvent));
        String tag = "[sendBroadcast]";
        String action = String.valueOf(intent.getAction());
        Log.d(tag, action);
        intent.setPackage(AppScope.packageName());
        Context context = AppScope.application;
        String packageName = AppScope.packageName();
        // setPackage keeps the broadcast inside this app, and only receivers that hold the
        // package's RECEIVE_BROADCASTS permission get it.
        context.sendBroadcast(intent, packageName.concat(".permission.RECEIVE_BROADCASTS"));
    }
}
