package app.retry;

import android.content.Intent;

import e9.e1_2;
import e9.g0_2;
import e9.k1_2;
import e9.l1;
import e9.v_2;

import app.events.SessionStartBlock;

import h9.a0_2;
import h9.z_2;

import java.util.concurrent.atomic.AtomicBoolean;

import app.clash.support.xd;

import x8.l_2;

/* Launches a job on start and cancels it on stop, resetting the state flow each time */
public final class ServiceSession implements v_2 {
    public final v_2 scope;
    public final Intent intent;
    public final y8.g_2 serviceCallback;

    public final l_2 listener;

    /**
     * Guards start and stop so each runs only on an actual state change, even with concurrent
     * calls.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final z_2 state;
    public final z_2 stateAlias;
    public k1_2 job;

    public ServiceSession(Intent intent, l_2 serviceCallback, l_2 listener) {
        this.scope = e9.z_2.b(xd.c(new l1(), g0_2.a));
        this.intent = intent;
        this.serviceCallback = (y8.g_2) serviceCallback;
        this.listener = listener;
        state = a0_2.a(null);
        // Both fields refer to the same state object.
        stateAlias = state;
    }

    public final void start() {
        // A repeated start while started does nothing.
        if (started.compareAndSet(false, true)) {
            e1_2 current = job;
            if (current != null) {
                // Cancels any leftover job before replacing it, so only one job runs at a time.
                current.b(null);
            }
            job = null;
            // State is reset before the new job launches so old values are not seen.
            stateAlias.c(null);
            job = e9.z_2.l(this, null, new SessionStartBlock(this, null, 1), 3);
        }
    }

    public final void stop() {
        // Stop when already stopped does nothing, which keeps the job and state untouched.
        if (started.compareAndSet(true, false)) {
            e1_2 current = job;
            if (current != null) {
                current.b(null);
            }
            job = null;
            stateAlias.c(null);
        }
    }

    @Override
    public final p8.g_2 f() {
        return this.scope.f();
    }
}
