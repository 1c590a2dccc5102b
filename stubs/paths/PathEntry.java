// Stand-in for an unnamed library path entry (StorageHelper kind 23 stores it only).
package paths;

public final class PathEntry {
}
