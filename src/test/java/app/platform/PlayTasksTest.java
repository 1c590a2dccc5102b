/*
 * Covers task plumbing in four tests. Completing a TaskCompletionSource releases its listener and
 * drops it from the PendingTasks tracker. Cancelling a token's source cancels another source's
 * task. A helper lists fields in its toString. In a binder round trip, a telemetry call is written
 * to a fake service, and a later oneway reply on the captured callback settles the task. Listeners
 * are latch waiters, and reading their count shows whether an outcome arrived without blocking.
 */
package app.platform;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import app.adapter.DelegatingAdapter;
import app.core.ResourceHolder;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTasksTest {
    /** A Tasks.await waiter: kind 18 holds a latch that any outcome it listens for releases. */
    private static long waiting(PlatformChannelHandler waiter) {
        // The count is read rather than awaited, so a listener that never fires shows as 1 instead
        // of hanging the test.
        return ((CountDownLatch) waiter.delegate).getCount();
    }

    @Test
    public void completedTaskReleasesItsWaiterAndLeavesTheTracker() {
        d4.PendingTasks tracker = new d4.PendingTasks();
        w4.TaskCompletionSource source = new w4.TaskCompletionSource();
        tracker.track(source);
        PlatformChannelHandler waiter = new PlatformChannelHandler(18);
        // The listener is registered before the result is set, so this checks that completion
        // notifies listeners that are already attached.
        source.task.addOnSuccessListener(waiter);

        source.task.setResult("done");

        assertEquals(0, waiting(waiter));
        // Once completed, the source must no longer be tracked, so finished sources do not pile up
        // in pendingSources.
        assertFalse(tracker.pendingSources.contains(source));
    }

    @Test
    public void cancellingTheTokenCancelsTheTaskOfItsSource() {
        PlatformChannelHandler tokenSource = new PlatformChannelHandler(17);
        PlatformBridge token = (PlatformBridge) tokenSource.delegate;
        w4.TaskCompletionSource source = new w4.TaskCompletionSource();
        // What a completion source built with the token registers: a success listener on the
        // token's task that cancels the source's task.
        ((w4.TaskImpl<?>) token.delegate).addOnSuccessListener(new PlatformBridge(new PlatformChannelHandler(source, 19), 19));
        PlatformChannelHandler onCanceled = new PlatformChannelHandler(18);
        source.task.addOnCanceledListener(onCanceled);

        // Cancelling the token completes the token's task, and the listener wired above turns that
        // into cancellation of the source's task.
        tokenSource.closeSession();

        assertEquals(0, waiting(onCanceled));
        // setResult answers false on an already cancelled task, so a late result cannot replace
        // the cancellation.
        assertFalse(source.task.setResult("too late"));
    }

    @Test
    public void toStringHelperListsTheAddedFields() {
        ResourceHolder helper = new ResourceHolder(new Object());
        helper.addField(1, "a");
        helper.addField("x", "b");
        // Fields appear in the order they were added, as name=value pairs inside the simple class
        // name of the wrapped object.
        assertEquals("Object{a=1, b=x}", helper.toString());
    }

    @Test
    public void telemetryCallSendsTheDataOneWayAndTheAnswerSettlesTheTask() throws Exception {
        IBinder[] callback = new IBinder[1];
        int[] seen = new int[3];
        Object[] invocations = new Object[1];
        // The fake service reads the parcel in the order the client must write it: interface
        // token, callback binder, two ints, then the string list. Any other order would fail
        // enforceInterface or shift the values.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
                callback[0] = data.readStrongBinder();
                seen[0] = code;
                seen[1] = data.readInt();
                seen[2] = data.readInt();
                invocations[0] = data.createStringArrayList();
                return true;
            }
        };
        w4.TaskCompletionSource source = new w4.TaskCompletionSource();
        PlatformChannelHandler done = new PlatformChannelHandler(18);
        source.task.addOnSuccessListener(done);

        new DelegatingAdapter(new i4.TelemetryLoggingClient(), new i4.TelemetryData(3, Arrays.asList("log"))).accept(new i4.TelemetryClient(service), source);

        // The 3 and the list come from the TelemetryData given above, and the other two values are
        // whatever the client writes.
        assertEquals(1, seen[0]);
        assertEquals(1, seen[1]);
        assertEquals(3, seen[2]);
        assertEquals(Arrays.asList("log"), invocations[0]);
        // Sending alone leaves the task pending, so the latch is still at 1 until the callback
        // answers.
        assertEquals(1, waiting(done));

        // The reply parcel carries the callback's descriptor, an int 0 and a null string, and it
        // is sent oneway without a reply parcel. The test expects this to settle the task
        // successfully.
        Parcel answer = Parcel.obtain();
        answer.writeInterfaceToken(i4.StatusCallback.DESCRIPTOR);
        answer.writeInt(0);
        answer.writeString(null);
        callback[0].transact(1, answer, null, IBinder.FLAG_ONEWAY);
        answer.recycle();
        assertEquals(0, waiting(done));
    }
}
