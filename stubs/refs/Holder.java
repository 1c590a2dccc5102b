// Stand-in for an unnamed library value holder (StorageHelper kind 13 stores it only).
package refs;

public final class Holder {
}
