// Stand-in for datatransport's SynchronizationGuard.CriticalSection: work run while the store is held.
package app.sync;

public interface CriticalSection {
    Object execute();
}
