// Stand-in for datatransport's CriticalSection: s is the body execute runs.
package w3;

public interface CriticalSection extends app.sync.CriticalSection {
    Object s();

    @Override
    default Object execute() {
        return s();
    }
}
