// Stand-in for an unnamed library callback type (StorageHelper kind 13 stores it only).
package functions;

public interface Block {
}
