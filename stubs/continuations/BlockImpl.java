// Stand-in for the implementation of functions.Block (StorageHelper kind 13 stores it only).
package continuations;

public final class BlockImpl implements functions.Block {
}
