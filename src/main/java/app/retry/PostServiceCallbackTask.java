/*
 * Function that, when invoked, builds a ServiceConnectRunnable from the stored context, connection
 * and channel and returns at once. The runnable runs later on the main thread, not on the caller's
 * thread.
 */
package app.retry;

import app.secure.ServiceConnectRunnable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * Posts the unbind step to the main looper, since service binding callbacks are delivered there.
 */
public final class PostServiceCallbackTask implements Function0<Unit> {
    public final Context context;

    public final BinderConnection connection;

    public final ProducerScope callback;

    public PostServiceCallbackTask(Context context, BinderConnection binderConnection, ProducerScope callback) {
        this.context = context;
        this.connection = binderConnection;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        // A fresh Handler is made per call and nothing is kept, so each invoke posts one
        // independent run.
        new Handler(Looper.getMainLooper()).post(new ServiceConnectRunnable(this.context, this.connection, this.callback));
        return Unit.INSTANCE;
    }
}
