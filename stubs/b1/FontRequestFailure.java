// Stand-in for androidx.core's failed-font-request task: tells the callback the failure status.
package b1;

public class FontRequestFailure implements Runnable {
    private final o.FontRequestCallback callback;
    private final int status;

    public FontRequestFailure(o.FontRequestCallback callback, int status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(status);
    }
}
