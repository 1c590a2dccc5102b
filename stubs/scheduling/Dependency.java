// Stand-in for datatransport's SynchronizationGuard, the role the event store plays for the work initializer.
package scheduling;

public interface Dependency {
}
