// Stand-in for androidx.core's failed-font-request task: tells the callback the failure status.
package b1;

public class a_2 implements Runnable {
    private final o.v_2 callback;
    private final int status;

    public a_2(o.v_2 callback, int status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(status);
    }
}
