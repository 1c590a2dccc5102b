// Stand-in for CameraX's ListFuture: its result completer is attached once.
package d0;

import app.futures.Completer;

public final class ListFuture {
    public Completer resultNotifier;
}
