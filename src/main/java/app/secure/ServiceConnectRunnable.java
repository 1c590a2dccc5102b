package app.secure;

import android.content.Context;

import app.retry.BinderConnection;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * Unbinds the service of a closed bind flow; run on the main thread, where binding callbacks arrive.
 */
public final class ServiceConnectRunnable implements Runnable {
    public final Context context;
    public final BinderConnection connection;
    public final ProducerScope producer;

    /**
     * connection must be the same object that was passed to bindService, since unbinding matches
     * by instance.
     */
    public ServiceConnectRunnable(Context context, BinderConnection connection, ProducerScope producer) {
        this.context = context;
        this.connection = connection;
        this.producer = producer;
    }

    @Override
    public void run() {
        try {
            // unbindService throws IllegalArgumentException for an unregistered connection.
            // Catching it lets this run twice or before any bind.
            context.unbindService(connection);
        } catch (IllegalArgumentException notBound) {
            // Binding never succeeded, so there is nothing to unbind.
        }
    }
}
