package app.retry;

import app.secure.ServiceConnectRunnable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import g9.r_2;

/**
 * Posts the connect step to the main looper, since service binding callbacks are delivered there.
 */
public final class PostServiceCallbackTask implements x8.a_2 {
    public final Context context;

    public final BinderConnection connection;

    public final r_2 callback;

    public PostServiceCallbackTask(Context context, BinderConnection binderConnection, r_2 callback) {
        this.context = context;
        this.connection = binderConnection;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        new Handler(Looper.getMainLooper()).post(new ServiceConnectRunnable(this.context, this.connection, this.callback));
        // Returns at once; the connection result arrives later through the callback.
        return m8.h_2.a;
    }
}
