// Stand-in for datatransport's merged CreationContextFactory / WorkScheduler: schedule sets an alarm that
// broadcasts the transport context to this package after a delay growing with the attempt number.
package app.access;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.clock.WallClock;
import app.time.UptimeClock;
import app.transport.TransportContext;

public class AccessibilityHolder {
    public static final String ACTION = "com.google.android.datatransport.runtime.SCHEDULE_UPLOAD";
    private static final long DELAY_MS = 30_000L;

    private final Context context;
    private final UptimeClock uptimeClock;

    public AccessibilityHolder(Context context, WallClock wallClock, UptimeClock uptimeClock, int kind) {
        this.context = context;
        this.uptimeClock = uptimeClock;
    }

    public void schedule(TransportContext transportContext, int attemptNumber, boolean force) {
        Uri.Builder data = new Uri.Builder()
                .appendQueryParameter("backendName", transportContext.backendName)
                .appendQueryParameter("priority", String.valueOf(transportContext.priority));
        if (transportContext.extras != null) {
            data.appendQueryParameter("extras", transportContext.extras);
        }
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName()).setData(data.build())
                .putExtra("attemptNumber", attemptNumber);
        // An alarm already pending for this context is kept unless force is set.
        if (!force && PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
            return;
        }
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        context.getSystemService(AlarmManager.class)
                .set(AlarmManager.ELAPSED_REALTIME, uptimeClock.getTime() + DELAY_MS * attemptNumber, operation);
    }
}
