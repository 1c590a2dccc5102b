package app.ipc;

import android.os.IBinder;
import android.os.IInterface;

import com.follow.clash.core.InvokeInterface;
import com.follow.clash.service.models.VpnOptions;

import notification.NotificationController;

/**
 * What the app's services offer their bound clients.
 */
public interface ServiceInterface extends IInterface, NotificationController {
    /**
     * ServiceBinder attaches itself under this descriptor, and asInterface looks it up.
     */
    String DESCRIPTOR = "com.follow.clash.service.IServiceInterface";

    /**
     * A null listener clears the current one in ServiceBinder.
     */
    void registerEventListener(IEventInterface listener);

    void start(VpnOptions options);

    void stop();

    /** Hands an action to the core; the answer comes back through the callback. */
    void invokeAction(String data, InvokeInterface callback);

    /** The service's interface behind a binder from onServiceConnected (the services run in the app's process). */
    static ServiceInterface asInterface(IBinder binder) {
        // queryLocalInterface returns only an object attached in this process. A binder from
        // another process therefore yields null, not a proxy.
        return binder == null ? null : (ServiceInterface) binder.queryLocalInterface(DESCRIPTOR);
    }
}
