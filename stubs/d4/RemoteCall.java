// Stand-in for Play services' RemoteCall: runs one call on the connected client and settles the source.
package d4;

public interface RemoteCall {
    void accept(Object client, Object source);
}
