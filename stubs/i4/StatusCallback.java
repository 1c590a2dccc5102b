// Stand-in for Play services' status callback binder: the service answers with a status code and message,
// which settle the completion source (code 0 or below: success; otherwise failure with the message).
package i4;

import android.os.Binder;
import android.os.Parcel;

public class StatusCallback extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.common.api.internal.IStatusCallback";
    private final w4.TaskCompletionSource source;

    public StatusCallback(w4.TaskCompletionSource source, int kind) {
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        int statusCode = data.readInt();
        String message = data.readString();
        if (statusCode <= 0) {
            source.task.setResult(null);
        } else {
            source.task.setException(new Exception(statusCode + ": " + message));
        }
        return true;
    }
}
