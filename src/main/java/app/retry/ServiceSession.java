/*
 * Owns a private coroutine scope on the default dispatcher and at most one running job. The
 * started flag plus synchronized methods make a repeated start or stop a no-op, and close just
 * calls stop. A start runs a SessionStartBlock with this session, and the state flow it exposes is
 * null whenever no fresh run has set it.
 */
package app.retry;

import android.content.Intent;

import java.io.Closeable;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import app.events.SessionStartBlock;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

/* Launches a job on start and cancels it on stop, resetting the state flow each time */
public final class ServiceSession implements CoroutineScope, Closeable {
    public final CoroutineScope scope;
    public final Intent intent;
    public final Function1 serviceCallback;

    public final Function1 listener;

    public final AtomicBoolean started = new AtomicBoolean(false);
    public final MutableStateFlow<Pair<Object, String>> state;
    public final MutableStateFlow<Pair<Object, String>> stateAlias;
    public Job job;

    public ServiceSession(Intent intent, Function1 serviceCallback, Function1 listener) {
        // The SupervisorJob keeps a failed child from cancelling the whole scope, so a later start
        // can still launch.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
        this.intent = intent;
        this.serviceCallback = serviceCallback;
        this.listener = listener;
        state = StateFlowKt.MutableStateFlow(null);
        // Both fields refer to the same flow, so a write through either is seen through both.
        stateAlias = state;
    }

    public final synchronized void start() {
        // compareAndSet only lets the first start after a stop through; a start while running does
        // nothing.
        if (started.compareAndSet(false, true)) {
            Job current = job;
            // Any leftover job is cancelled before launching, so an old run and a new run are not
            // both active.
            if (current != null) {
                current.cancel(null);
            }
            job = null;
            stateAlias.setValue(null);
            // With this session as the receiver scope, the launched job is a child of the
            // supervisor scope and gets this session passed in.
            job = BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new SessionStartBlock(this, null, 1));
        }
    }

    public final synchronized void stop() {
        if (started.compareAndSet(true, false)) {
            Job current = job;
            if (current != null) {
                current.cancel(null);
            }
            job = null;
            stateAlias.setValue(null);
        }
    }

    @Override
    public final void close() {
        stop();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}
